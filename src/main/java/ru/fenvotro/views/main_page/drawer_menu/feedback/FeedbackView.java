/*
 * Callbacks from FeedbackPresenter to the feedback screen. Both methods override the interface
 * default with SkipStrategy, so AddToEndSingleStrategy applies to none of the declared methods.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface FeedbackView extends MvpView{

    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(int messageErrorId);

    @StateStrategyType(SkipStrategy.class)
    void onSuccessSentFeedback();
}
