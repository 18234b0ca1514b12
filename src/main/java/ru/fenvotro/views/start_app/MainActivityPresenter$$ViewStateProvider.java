/*
 * Gives MainActivityPresenter its view state, the object through which its progress and
 * fail-dialog calls reach the activity.
 */
package ru.fenvotro.views.start_app;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Create view state for presenter of {@link MainActivityPresenter}.
 */
public class MainActivityPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new state is built on every call, so presenters never share one.
        return new MainActivityView$$State();
    }
}
