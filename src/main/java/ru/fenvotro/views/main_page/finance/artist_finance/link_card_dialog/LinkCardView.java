/*
 * Declares the calls a presenter can make on this view: show a failure dialog by message id, show
 * an error by string resource id on the card number field, and report a changed card number.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Every method below overrides this default with SkipStrategy, so AddToEndSingleStrategy applies
 * to none of them.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
@SuppressWarnings("unused")
public interface LinkCardView extends MvpView{
    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(int messageId);

    @StateStrategyType(SkipStrategy.class)
    void showCardNumberLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void onSuccessCardChanged(String cardNumber);

}
