/*
 * Supplies CheckPhoneFragment with its NetworkUtils through Dagger. The injector holds a provider,
 * and on each injectMembers call it writes one value from that provider straight into the
 * fragment's mNetworkUtils field.
 */
package ru.fenvotro.views.authorization.check_phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;

public final class CheckPhoneFragment_MembersInjector implements MembersInjector<CheckPhoneFragment> {
    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public CheckPhoneFragment_MembersInjector(Provider<NetworkUtils> mNetworkUtilsProvider) {

        this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    }

    public static MembersInjector<CheckPhoneFragment> create(Provider<NetworkUtils> mNetworkUtilsProvider) {
        return new CheckPhoneFragment_MembersInjector(mNetworkUtilsProvider);
    }

    @Override
    public void injectMembers(CheckPhoneFragment instance) {
        // Calls get() once per injection, so which NetworkUtils instance arrives depends on the
        // provider's scope.
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static void injectMNetworkUtils(CheckPhoneFragment instance, NetworkUtils mNetworkUtils) {
        instance.mNetworkUtils = mNetworkUtils;
    }
}
