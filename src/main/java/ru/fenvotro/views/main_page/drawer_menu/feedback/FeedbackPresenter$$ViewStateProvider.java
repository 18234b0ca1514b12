/*
 * Supplies a new FeedbackView$$State as the view state that FeedbackPresenter's view calls go
 * through.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FeedbackPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedbackView$$State();
    }
}
