/*
 * Injects the NetworkUtils dependency into ChangePasswordDialogFragment. The instance keeps a
 * Provider and, on each injectMembers call, fetches a value from it and writes it into the
 * fragment's package-visible field through the static helper.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class ChangePasswordDialogFragment_MembersInjector implements MembersInjector<ChangePasswordDialogFragment> {
  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public ChangePasswordDialogFragment_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<ChangePasswordDialogFragment> create(Provider<NetworkUtils> mNetworkUtilsProvider) {
      return new ChangePasswordDialogFragment_MembersInjector(mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialogFragment instance) {
    // A value is taken from the provider on every injection, so whether fragments share one
    // NetworkUtils depends on how the provider is scoped.
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMNetworkUtils(ChangePasswordDialogFragment instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
