/*
 * Fills the fragment's two injected fields from Dagger providers. The constructor, or create,
 * keeps one provider for PermissionsUtils and one for NetworkUtils. injectMembers asks each
 * provider for an instance and passes it to a static helper that writes the package-visible field
 * directly. The fragment needs this before its send and resend clicks hand mNetworkUtils to the
 * presenter.
 */
package ru.fenvotro.views.registration.step1;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

public final class RegistrationFragmentStep_1_MembersInjector implements MembersInjector<RegistrationFragmentStep_1> {
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  public RegistrationFragmentStep_1_MembersInjector(Provider<PermissionsUtils> mPermissionsUtilsProvider, Provider<NetworkUtils> mNetworkUtilsProvider) {
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
  }

  public static MembersInjector<RegistrationFragmentStep_1> create(Provider<PermissionsUtils> mPermissionsUtilsProvider, Provider<NetworkUtils> mNetworkUtilsProvider) {
    return new RegistrationFragmentStep_1_MembersInjector(mPermissionsUtilsProvider, mNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(RegistrationFragmentStep_1 instance) {
    // Each call gets fresh values from the providers; whether they are shared instances depends on
    // how the providers are scoped.
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
    injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
  }

  public static void injectMPermissionsUtils(RegistrationFragmentStep_1 instance, PermissionsUtils mPermissionsUtils) {
    instance.mPermissionsUtils = mPermissionsUtils;
  }

  public static void injectMNetworkUtils(RegistrationFragmentStep_1 instance, NetworkUtils mNetworkUtils) {
    instance.mNetworkUtils = mNetworkUtils;
  }
}
