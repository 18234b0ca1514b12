/*
 * Fills the fragment's two injected fields from Dagger providers. injectMembers asks each provider
 * for a value once per call and passes it to the static setters, which assign the field directly.
 * The static setters can also be called on their own with a ready value.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

public final class ListenerProfileFragment_MembersInjector implements MembersInjector<ListenerProfileFragment> {
  /**
   * Providers are stored once and queried on every injectMembers call.
   */
  private final Provider<NetworkUtils> mNetworkUtilsProvider;
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  public ListenerProfileFragment_MembersInjector(
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<PermissionsUtils> mPermissionsUtilsProvider) {
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
  }

  /**
   * Factory with the same effect as the constructor.
   */
  public static MembersInjector<ListenerProfileFragment> create(
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<PermissionsUtils> mPermissionsUtilsProvider) {
    return new ListenerProfileFragment_MembersInjector(
        mNetworkUtilsProvider, mPermissionsUtilsProvider);}

  @Override
  public void injectMembers(ListenerProfileFragment instance) {
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
  }

  public static void injectMNetworkUtils(
      ListenerProfileFragment instance, NetworkUtils mNetworkUtils) {
    // Direct assignment works only because the fragment's field is visible within this package.
    instance.mNetworkUtils = mNetworkUtils;
  }

  public static void injectMPermissionsUtils(
      ListenerProfileFragment instance, PermissionsUtils mPermissionsUtils) {
    instance.mPermissionsUtils = mPermissionsUtils;
  }
}
