/*
 * Sets FeedbackFragment's NetworkUtils field: injectMembers pulls one instance from the provider
 * and hands it to injectMNetworkUtils, which writes the package-private field.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class FeedbackFragment_MembersInjector
        implements MembersInjector<FeedbackFragment> {

    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public FeedbackFragment_MembersInjector(
            Provider<NetworkUtils> mNetworkUtilsProvider) {

        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<FeedbackFragment> create(
            Provider<NetworkUtils> mNetworkUtilsProvider) {

        return new FeedbackFragment_MembersInjector(
                mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(FeedbackFragment instance) {

        // get() runs once per injection, so whether fragments share one NetworkUtils depends on
        // the provider's scope.
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static void injectMNetworkUtils(
            FeedbackFragment instance,
            NetworkUtils mNetworkUtils) {

        instance.mNetworkUtils = mNetworkUtils;
    }
}
