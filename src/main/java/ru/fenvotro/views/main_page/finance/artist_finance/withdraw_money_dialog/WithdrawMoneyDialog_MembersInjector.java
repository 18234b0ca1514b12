/*
 * Fills the NetworkUtils field of a WithdrawMoneyDialog from a Dagger Provider: injectMembers asks
 * the provider for an instance and hands it to injectMNetworkUtils, which assigns the field
 * directly.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class WithdrawMoneyDialog_MembersInjector implements MembersInjector<WithdrawMoneyDialog> {
  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public WithdrawMoneyDialog_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<WithdrawMoneyDialog> create(
      Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new WithdrawMoneyDialog_MembersInjector(mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(WithdrawMoneyDialog instance) {
    // The provider is asked on each injection, so whether dialogs share one NetworkUtils depends
    // on its binding.
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMNetworkUtils(
      WithdrawMoneyDialog instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
