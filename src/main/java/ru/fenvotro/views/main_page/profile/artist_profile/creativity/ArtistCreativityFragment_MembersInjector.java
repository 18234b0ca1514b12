/*
 * Sets the fragment's mNetworkUtils field from a Provider. create wraps the provider in a new
 * injector. injectMembers asks the provider for a value on every call and passes it to the static
 * injectMNetworkUtils, which assigns the field directly and so needs it to be non-private.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class ArtistCreativityFragment_MembersInjector
        implements MembersInjector<ArtistCreativityFragment> {
    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public ArtistCreativityFragment_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {
        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<ArtistCreativityFragment> create(Provider<NetworkUtils> mNetworkUtilsProvider) {
        return new ArtistCreativityFragment_MembersInjector(mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(ArtistCreativityFragment instance) {
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static void injectMNetworkUtils(ArtistCreativityFragment instance, NetworkUtils mNetworkUtils) {
        instance.mNetworkUtils = mNetworkUtils;
    }
}
