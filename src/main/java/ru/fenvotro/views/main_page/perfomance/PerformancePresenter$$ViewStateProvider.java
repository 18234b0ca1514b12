/*
 * Supplies the presenter's view state by creating a new PerformanceView$$State, which records view
 * commands and passes them on to attached views.
 */
package ru.fenvotro.views.main_page.perfomance;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PerformancePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PerformanceView$$State();
    }

}
