/*
 * Sets a fragment's mPermissionsUtils field from a provider: the constructor or create stores the
 * provider, and injectMembers asks it for an instance on each call and hands that to the static
 * injectMPermissionsUtils, which can also be called directly with a ready instance. The field is
 * written directly, so it cannot be private.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.PermissionsUtils;

public final class StartMapFragment_MembersInjector implements MembersInjector<StartMapFragment> {
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  public StartMapFragment_MembersInjector(Provider<PermissionsUtils> mPermissionsUtilsProvider) {
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
  }

  public static MembersInjector<StartMapFragment> create(
      Provider<PermissionsUtils> mPermissionsUtilsProvider) {
    return new StartMapFragment_MembersInjector(mPermissionsUtilsProvider);
  }

  @Override
  public void injectMembers(StartMapFragment instance) {
    // Provider.get runs on every injection, so whether fragments share one instance depends on the
    // provider.
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
  }

  public static void injectMPermissionsUtils(
      StartMapFragment instance, PermissionsUtils mPermissionsUtils) {
    instance.mPermissionsUtils = mPermissionsUtils;
  }
}
