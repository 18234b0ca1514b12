/*
 * Sets the activity's mNetworkUtils field from a Provider. The constructor or create keeps the
 * provider, and each injectMembers call asks it for an instance and passes that to the static
 * injectMNetworkUtils.
 */
package ru.fenvotro.views.main_page;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

/**
 * Dagger writes NetworkUtils into the activity. It runs from the inject call in onCreate.
 */
public final class MainPageActivity_MembersInjector
        implements MembersInjector<MainPageActivity> {

    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public MainPageActivity_MembersInjector(
            Provider<NetworkUtils> mNetworkUtilsProvider) {

        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<MainPageActivity> create(
            Provider<NetworkUtils> mNetworkUtilsProvider) {

        return new MainPageActivity_MembersInjector(
                mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(MainPageActivity instance) {

        // get is called on every injection, so whether activities share one NetworkUtils depends
        // on how the provider is bound.
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static void injectMNetworkUtils(
            MainPageActivity instance,
            NetworkUtils mNetworkUtils) {

        // The field is written directly, so mNetworkUtils must stay non-private and visible from
        // this package.
        instance.mNetworkUtils = mNetworkUtils;
    }
}
