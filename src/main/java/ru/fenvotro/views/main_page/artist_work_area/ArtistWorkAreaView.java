/*
 * Lists what the artist work area screen can be told to do. Every method keeps only its latest
 * call for replay, except showFailDialog, which reaches only the views attached at that moment.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(value = SingleStateStrategy.class)
public interface ArtistWorkAreaView extends MvpView {

    void onHideProgress();

    void onShowProgress();

    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(int failTextId);

    void onSuccessUpdatePerformance(String earnedMoney);
    void onSuccessStopPerformance(String earnedMoney);

    void onPerformanceExist();
    void onPerformanceNotExist();
}
