/*
 * Dagger member injector for PerformanceFragment: injectMembers takes a PermissionsUtils from the
 * provider on each call and stores it in the fragment's package-private mPermissionsUtils, which
 * the component's inject call in the fragment's onCreate relies on. create and the constructor
 * only keep the provider.
 */
package ru.fenvotro.views.main_page.perfomance;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.PermissionsUtils;

public final class PerformanceFragment_MembersInjector
        implements MembersInjector<PerformanceFragment> {
    private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

    public PerformanceFragment_MembersInjector(Provider<PermissionsUtils> mPermissionsUtilsProvider) {
        this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
    }

    public static MembersInjector<PerformanceFragment> create(Provider<PermissionsUtils> mPermissionsUtilsProvider) {
        return new PerformanceFragment_MembersInjector(mPermissionsUtilsProvider);
    }

    @Override
    public void injectMembers(PerformanceFragment instance) {
        injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
    }

    public static void injectMPermissionsUtils(PerformanceFragment instance, PermissionsUtils mPermissionsUtils) {
        instance.mPermissionsUtils = mPermissionsUtils;
    }
}
