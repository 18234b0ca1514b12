/*
 * Fills the three utility fields of an AuthorizationFragment from Dagger providers. injectMembers
 * asks each provider for a value on every call, in the order mVkAuthorizationUtils,
 * mPermissionsUtils, mNetworkUtils. It writes the values through the static helpers, which can
 * also be called on their own to set a single field.
 */
package ru.fenvotro.views.authorization;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.utils.VkAuthorizationUtils;

@SuppressWarnings("WeakerAccess")
public final class AuthorizationFragment_MembersInjector implements MembersInjector<AuthorizationFragment> {

    /**
     * Providers are held instead of values, so each injectMembers call gets whatever the provider
     * returns at that time. That may be a new or a shared instance, depending on the provider's
     * scope.
     */
    private final Provider<VkAuthorizationUtils> mVkAuthorizationUtilsProvider;
    private final Provider<PermissionsUtils> mPermissionsUtilsProvider;
    private final Provider<NetworkUtils> mNetworkUtilsProvider;

    public AuthorizationFragment_MembersInjector(Provider<VkAuthorizationUtils> vkAuthorizationUtilsProvider,
                                                 Provider<PermissionsUtils> permissionsUtilsProvider,
                                                 Provider<NetworkUtils> networkUtilsProvider) {
        mVkAuthorizationUtilsProvider = vkAuthorizationUtilsProvider;
        mPermissionsUtilsProvider = permissionsUtilsProvider;
        mNetworkUtilsProvider = networkUtilsProvider;
    }

    /**
     * Must run before the fragment uses any of the three fields. A later call overwrites all three
     * with fresh provider results.
     */
    @Override
    public void injectMembers(AuthorizationFragment instance) {
        injectMVkAuthorizationUtils(instance, mVkAuthorizationUtilsProvider.get());
        injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
        injectMNetworkUtils(instance, mNetworkUtilsProvider.get());
    }

    public static MembersInjector<AuthorizationFragment> create(Provider<VkAuthorizationUtils> vkAuthorizationUtilsProvider,
                                                                Provider<PermissionsUtils> permissionsUtilsProvider,
                                                                Provider<NetworkUtils> networkUtilsProvider) {
        return new AuthorizationFragment_MembersInjector(vkAuthorizationUtilsProvider, permissionsUtilsProvider, networkUtilsProvider);
    }

    /**
     * Assigns the field directly, so the fragment field must be visible within this package rather
     * than private.
     */
    public static void injectMVkAuthorizationUtils(AuthorizationFragment instance, VkAuthorizationUtils vkAuthorizationUtils) {
        instance.mVkAuthorizationUtils = vkAuthorizationUtils;
    }

    public static void injectMPermissionsUtils(AuthorizationFragment instance, PermissionsUtils permissionsUtils) {
        instance.mPermissionsUtils = permissionsUtils;
    }

    public static void injectMNetworkUtils(AuthorizationFragment instance, NetworkUtils networkUtils) {
        instance.mNetworkUtils = networkUtils;
    }
}
