/*
 * Supplies an ArtistProfileFragment with its PermissionsUtils and NetworkUtils through Dagger. The
 * two Providers are fixed at construction, either directly or through create(). Each injectMembers
 * call asks each Provider once and passes the result to a static helper that writes the matching
 * field on the fragment, permissions first and then network.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

public final class ArtistProfileFragment_MembersInjector implements MembersInjector<ArtistProfileFragment> {
  /**
   * This class keeps no object from this Provider between calls, so each injectMembers call
   * fetches again.
   */
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public ArtistProfileFragment_MembersInjector(
      Provider<PermissionsUtils> mPermissionsUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<ArtistProfileFragment> create(
      Provider<PermissionsUtils> mPermissionsUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new ArtistProfileFragment_MembersInjector(
        mPermissionsUtilsProvider, mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(ArtistProfileFragment instance) {
    // Both fields are overwritten on every call, so injecting the same fragment twice replaces
    // what the first call set.
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  /**
   * Being static, this lets other code set the field from an existing object without going through
   * a Provider. It writes the field directly, so the field must stay visible to this package.
   */
  public static void injectMPermissionsUtils(
      ArtistProfileFragment instance, PermissionsUtils mPermissionsUtils) {
    instance.mPermissionsUtils = mPermissionsUtils;
  }

  public static void injectMNetworkUtils(
      ArtistProfileFragment instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
