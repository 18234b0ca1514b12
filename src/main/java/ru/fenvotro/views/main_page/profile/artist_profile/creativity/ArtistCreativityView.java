/*
 * Lists what ArtistCreativityPresenter can ask its screen to do: toggle progress, show failure and
 * success messages, mark invalid instrument or genre input, and display saved values. The
 * interface-level AddToEndSingleStrategy keeps the latest call of each other method for replay to
 * a newly attached view. The four SkipStrategy methods are one-time events.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface ArtistCreativityView extends MvpView{
    void showProgress();
    void hideProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void showFailDialog(int dialogErrorMessageId);

    @StateStrategyType(value = SkipStrategy.class)
    void onSuccessOperation(int dialogSuccessMessageID);

    @StateStrategyType(value = SkipStrategy.class)
    void showInstrumentLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showGenreLayoutException(@StringRes int stringExceptionId);

    void onCreativityChanged(String creativity);

    void onInstrumentChanged(String instrument);

    void onGenreChanged(String genre);

    void onOrderableChanged(boolean ordered);
}
