/*
 * Declares what the presenter can do to the authorization screen: show input error messages, show
 * a failure dialog, show or hide progress, start phone validation for a social sign-in, and open
 * the main page. The interface-level annotation makes AddToEndSingleStrategy the default. Every
 * method except showProgress and hideProgress overrides it with SkipStrategy, so only the progress
 * state is replayed to a view that attaches later.
 */
package ru.fenvotro.views.authorization;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.UserBean;

/* ==================================== */
/* ==================================== */
/* Интерфейс, для View фрагмента авторизации */
/* ==================================== */
/* ==================================== */
@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface AuthorizationFragmentView extends MvpView {

    @StateStrategyType(value = SkipStrategy.class)
    void authorizationEmptyLoginException(@StringRes int messageId);

    @StateStrategyType(value = SkipStrategy.class)
    void authorizationEmptyPasswordException(@StringRes int messageId);

    @StateStrategyType(value = SkipStrategy.class)
    void authorizationIncorrectLoginException(@StringRes int messageId);

    @StateStrategyType(value = SkipStrategy.class)
    void authorizationIncorrectPasswordException(@StringRes int messageId);

    @StateStrategyType(value = SkipStrategy.class)
    void showFailDialog(@StringRes int messageId);

    void showProgress();

    void hideProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void startPhoneValidationForSocialService(String socialServiceTag);

    /* Вызываем главное окно программы */
    @StateStrategyType(value = SkipStrategy.class)
    void openMainPage(UserBean bean);
}
