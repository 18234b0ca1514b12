/*
 * Fills LinkCardDialogFragment's one injected field, mNetworkUtils, from a Dagger Provider. Each
 * injectMembers call asks the provider for an instance, so whether fragments share a NetworkUtils
 * depends on how that provider is bound.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class LinkCardDialogFragment_MembersInjector implements MembersInjector<LinkCardDialogFragment> {
  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public LinkCardDialogFragment_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {  
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<LinkCardDialogFragment> create(Provider<NetworkUtils> mNetworkUtilsProvider) {  
      return new LinkCardDialogFragment_MembersInjector(mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(LinkCardDialogFragment instance) {  
    // LinkCardDialogFragment.onCreate triggers this through the application component.
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMNetworkUtils(LinkCardDialogFragment instance, NetworkUtils mNetworkUtils) {  
    instance.mNetworkUtils = mNetworkUtils;
  }
}
