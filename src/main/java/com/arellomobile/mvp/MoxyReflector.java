package com.arellomobile.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy looks this class up by name to reach the companions its annotation processor would list.
 * Here they are found by their naming convention: Presenter$$ViewStateProvider and
 * View$$PresentersBinder, next to the class they belong to.
 */
public final class MoxyReflector {

    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    /**
     * A new view state for the presenter, or null when the presenter has no provider.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider =
                (ViewStateProvider) newCompanion(presenterClass, MvpProcessor.VIEW_STATE_PROVIDER_SUFFIX);
        return viewStateProvider == null ? null : viewStateProvider.getViewState();
    }

    /**
     * The binders of the class and of its superclasses, or null when none of them has one.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        List<Object> presenterBinders = new ArrayList<>();
        for (Class<?> aClass = delegated; aClass != null && aClass != Object.class; aClass = aClass.getSuperclass()) {
            Object presenterBinder = newCompanion(aClass, MvpProcessor.PRESENTER_BINDER_SUFFIX);
            if (presenterBinder != null) {
                presenterBinders.add(presenterBinder);
            }
        }
        return presenterBinders.isEmpty() ? null : presenterBinders;
    }

    /**
     * One instance per strategy class, made on first use.
     */
    public static synchronized Object getStrategy(Class<?> strategyClass) {
        Object strategy = sStrategies.get(strategyClass);
        if (strategy == null) {
            try {
                strategy = strategyClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                return null;
            }
            sStrategies.put(strategyClass, strategy);
        }
        return strategy;
    }

    private static Object newCompanion(Class<?> aClass, String suffix) {
        Class<?> companionClass;
        try {
            companionClass = Class.forName(aClass.getName() + suffix, true, aClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return companionClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + companionClass.getName(), e);
        }
    }
}
