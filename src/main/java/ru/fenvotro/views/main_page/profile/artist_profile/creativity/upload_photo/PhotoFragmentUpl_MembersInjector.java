/*
 * Fills the fragment's two injected utilities from their providers. injectMembers asks each
 * provider for a value on every call and writes it straight into the package-visible fields,
 * permissions first, then network. Each static helper does just one of these assignments and can
 * be called on its own.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

public final class PhotoFragmentUpl_MembersInjector implements MembersInjector<PhotoFragmentUpl> {
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public PhotoFragmentUpl_MembersInjector(
      Provider<PermissionsUtils> mPermissionsUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  /**
   * Same as the constructor, with the same provider order: permissions, then network.
   */
  public static MembersInjector<PhotoFragmentUpl> create(
      Provider<PermissionsUtils> mPermissionsUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new PhotoFragmentUpl_MembersInjector(mPermissionsUtilsProvider, mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(PhotoFragmentUpl instance) {
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMPermissionsUtils(PhotoFragmentUpl photoFragmentUpl, PermissionsUtils mPermissionsUtils) {
    photoFragmentUpl.mPermissionsUtils = mPermissionsUtils;
  }

  public static void injectMNetworkUtils(PhotoFragmentUpl photoFragmentUpl, NetworkUtils mNetworkUtils) {
    photoFragmentUpl.mNetworkUtils = mNetworkUtils;
  }
}
