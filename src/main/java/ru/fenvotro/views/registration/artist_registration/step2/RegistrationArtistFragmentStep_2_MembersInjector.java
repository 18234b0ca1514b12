/*
 * Sets the fragment's two injected fields, mPermissionsUtils and mNetworkUtils, from Dagger
 * providers. The application component calls injectMembers from the fragment's onCreate, and each
 * call takes a value from both providers and assigns it through the static setters.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;

public final class RegistrationArtistFragmentStep_2_MembersInjector implements MembersInjector<RegistrationArtistFragmentStep_2> {
    private final Provider<PermissionsUtils> mPermissionsUtilsProvider;
    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public RegistrationArtistFragmentStep_2_MembersInjector(Provider<PermissionsUtils> mPermissionsUtilsProvider, Provider<NetworkUtils> mNetworkUtilsProvider) {
        this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<RegistrationArtistFragmentStep_2> create(Provider<PermissionsUtils> mPermissionsUtilsProvider, Provider<NetworkUtils> mNetworkUtilsProvider) {
        return new RegistrationArtistFragmentStep_2_MembersInjector(
                mPermissionsUtilsProvider, mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(RegistrationArtistFragmentStep_2 instance) {
        // Each call to get asks the provider again, so whether the fragment receives shared or new
        // objects depends on how the providers are scoped.
        injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    /**
     * The setters assign the fields directly, so those fields must stay non-private and in this
     * package.
     */
    public static void injectMPermissionsUtils(RegistrationArtistFragmentStep_2 instance, PermissionsUtils mPermissionsUtils) {
        instance.mPermissionsUtils = mPermissionsUtils;
    }

    public static void injectMNetworkUtils(RegistrationArtistFragmentStep_2 instance, NetworkUtils mNetworkUtils) {
        instance.mNetworkUtils = mNetworkUtils;
    }
}
