/*
 * Fills the NetworkUtils field that MyService uses for its connection checks. MyService.onCreate
 * injects through the application component, so the field is set before onStartCommand runs.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class MyService_MembersInjector implements MembersInjector<MyService> {
  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public MyService_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<MyService> create(Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new MyService_MembersInjector(mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(MyService instance) {
    // The provider is asked again on each injection; whether every service gets the same instance
    // depends on how NetworkUtils is bound.
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMNetworkUtils(MyService instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
