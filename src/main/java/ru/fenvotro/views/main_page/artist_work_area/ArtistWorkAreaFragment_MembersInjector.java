/*
 * Sets the fragment's two @Inject fields from Dagger providers. The constructor, or create, keeps
 * the providers. injectMembers then takes one value from each provider and passes it to that
 * field's static setter. The fragment starts this from onCreate through the component's inject,
 * before its clicks and onResume use the utilities.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

/**
 * The injector holds no state except the two providers, so one instance can inject any number of
 * fragments.
 */
public final class ArtistWorkAreaFragment_MembersInjector implements MembersInjector<ArtistWorkAreaFragment> {
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public ArtistWorkAreaFragment_MembersInjector(Provider<PermissionsUtils> mPermissionsUtilsProvider, Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  /**
   * This static factory gives the same result as calling the constructor directly.
   */
  public static MembersInjector<ArtistWorkAreaFragment> create(Provider<PermissionsUtils> mPermissionsUtilsProvider, Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new ArtistWorkAreaFragment_MembersInjector(mPermissionsUtilsProvider, mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(ArtistWorkAreaFragment instance) {
    // Each call reads the providers again. Whether the same instance comes back depends on the
    // provider's scope.
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
    // The two fields do not depend on each other, so the order of these calls does not matter.
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  /**
   * Static setters allow one field to be set directly, without going through a provider.
   */
  public static void injectMPermissionsUtils(ArtistWorkAreaFragment instance, PermissionsUtils mPermissionsUtils) {
    instance.mPermissionsUtils = mPermissionsUtils;
  }

  public static void injectMNetworkUtils(ArtistWorkAreaFragment instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
