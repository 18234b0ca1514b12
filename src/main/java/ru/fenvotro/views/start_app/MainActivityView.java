/*
 * Start activity view contract. The progress show and hide calls are replayed to a recreated view,
 * while showFailDialog, marked SkipStrategy, reaches only a view attached when it is called.
 */
package ru.fenvotro.views.start_app;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface MainActivityView extends MvpView{
    void showProgress();
    void hideProgress();
    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(@StringRes int messageId);

}
