/*
 * Dagger member injector that fills the fragment's two @Inject fields from providers. The
 * constructor, or create, stores the providers. Each injectMembers call asks each provider once
 * with get() and writes the results through the static setters, which can also be called on their
 * own.
 */
package ru.fenvotro.views.registration.listener_registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

public final class RegistrationListenerFragmentStep_1_MembersInjector
        implements MembersInjector<RegistrationListenerFragmentStep_1> {
    /**
     * The provider is held rather than resolved at construction, so every injectMembers call asks
     * it again.
     */
    private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public RegistrationListenerFragmentStep_1_MembersInjector(
            Provider<PermissionsUtils> mPermissionsUtilsProvider,
            Provider<NetworkUtils> mNetworkUtilsProvider) {
        this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<RegistrationListenerFragmentStep_1> create(
            Provider<PermissionsUtils> mPermissionsUtilsProvider,
            Provider<NetworkUtils> mNetworkUtilsProvider) {
        return new RegistrationListenerFragmentStep_1_MembersInjector(
                mPermissionsUtilsProvider, mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(RegistrationListenerFragmentStep_1 instance) {
        // The two assignments do not depend on each other's order. Each field is written directly,
        // so both fields must be visible from this class in the same package.
        injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static void injectMPermissionsUtils(
            RegistrationListenerFragmentStep_1 instance, PermissionsUtils mPermissionsUtils) {
        instance.mPermissionsUtils = mPermissionsUtils;
    }

    public static void injectMNetworkUtils(
            RegistrationListenerFragmentStep_1 instance, NetworkUtils mNetworkUtils) {
        instance.mNetworkUtils = mNetworkUtils;
    }
}
