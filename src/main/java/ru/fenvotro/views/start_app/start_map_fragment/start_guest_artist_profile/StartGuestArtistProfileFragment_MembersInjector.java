/*
 * Dagger member injector that fills the fragment's mNetworkUtils field. injectMembers takes one
 * instance from the provider and passes it to the static setter, which writes the field directly,
 * so that field cannot be private.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class StartGuestArtistProfileFragment_MembersInjector
        implements MembersInjector<StartGuestArtistProfileFragment> {
    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public StartGuestArtistProfileFragment_MembersInjector(
            Provider<NetworkUtils> mNetworkUtilsProvider) {
        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<StartGuestArtistProfileFragment> create(
            Provider<NetworkUtils> mNetworkUtilsProvider) {
        return new StartGuestArtistProfileFragment_MembersInjector(mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(StartGuestArtistProfileFragment instance) {
        // The provider is queried on each injection, so the binding scope of NetworkUtils decides
        // whether fragments share one instance.
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static void injectMNetworkUtils(StartGuestArtistProfileFragment instance,
            NetworkUtils mNetworkUtils) {
        instance.mNetworkUtils = mNetworkUtils;
    }
}
