/*
 * Fills GuestArtistProfileFragment's @Inject field: injectMembers takes a NetworkUtils from the
 * stored Dagger provider and hands it to the static injectMNetworkUtils, which assigns
 * mNetworkUtils.
 */
package ru.fenvotro.views.guest_artist_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class GuestArtistProfileFragment_MembersInjector
        implements MembersInjector<GuestArtistProfileFragment> {
  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public GuestArtistProfileFragment_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<GuestArtistProfileFragment> create(
      Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new GuestArtistProfileFragment_MembersInjector(mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(GuestArtistProfileFragment instance) {
    // The provider is queried on every injection, so whether fragments share one NetworkUtils
    // depends on how its binding is scoped.
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMNetworkUtils(
      GuestArtistProfileFragment instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
