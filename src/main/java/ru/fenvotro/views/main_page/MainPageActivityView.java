package ru.fenvotro.views.main_page;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Default strategy for this view; every method below overrides it with SkipStrategy. They are all
 * dialogs or one-off actions, so none is replayed when the activity is recreated.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface MainPageActivityView extends MvpView {
    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(@StringRes int errorMessage);

    @StateStrategyType(SkipStrategy.class)
    void onShowLocator();

    /**
     * Skip, so the logout confirmation does not open again after recreation.
     */
    @StateStrategyType(SkipStrategy.class)
    void onStartLogout();

    @StateStrategyType(SkipStrategy.class)
    void onFinishApp();

    @StateStrategyType(SkipStrategy.class)
    void onSuccessTransaction();
}
