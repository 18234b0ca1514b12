/*
 * Validates the registration password and its confirmation, and moves on to the second
 * registration step once both pass. The fragment calls the single-field checks on focus loss and
 * the combined check from the confirm button. Any failure is sent to the view as an error string
 * id. The progress, response and failure hooks of BasePresenter are empty here, since this step
 * sends no requests.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;

import ru.fenvotro.R;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.views.registration.step2.RegistrationFragmentStep_2;

@InjectViewState
public class SetPasswordPresenter extends BasePresenter<SetPasswordView> {

    /**
     * Minimum password length in characters: "12345" fails and "123456" passes.
     */
    private static int MINIMAL_PASSWORD_SIZE = 6;

    /**
     * Built on the first successful confirm and reused on later ones.
     */
    private RegistrationFragmentStep_2 mStep_2;

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void setResponse(String responseData, String requestTag) {

    }

    @Override
    public void setFileResponse(File responseData, String requestTag) {

    }

    @Override
    public void showFailDialog(int messageRequestFail) {

    }

    public void checkPasswordField(String passwordText) {
        if (!checkPasswordText(passwordText)) {
            getViewState().showPasswordLayoutException(R.string.registration_invalid_password);
        }
    }

    public void checkConfirmPasswordField(String confirmPasswordText, String passwordText) {
        if (!checkConfirmPasswordText(confirmPasswordText, passwordText)) {
            getViewState().showConfirmPasswordLayoutException(R.string.registration_invalid_confirm_password);
        }
    }

    public void checkAllFieldsAndStartNewFragment(FragmentManager fragmentManager, Bundle args,
                                                  String passwordText, String confirmPasswordText) {
        // Checks run in order and only the first failure is shown, so a short password hides any
        // mismatch error until it is fixed.
        if (!checkPasswordText(passwordText)) {
            getViewState().showPasswordLayoutException(R.string.registration_invalid_password);
        }
        else if (!checkConfirmPasswordText(confirmPasswordText, passwordText)) {
            getViewState().showConfirmPasswordLayoutException(R.string.registration_invalid_confirm_password);
        }
        else {
            // Добавляем в бандл значение пароля пользователя для возможности использования позднее
            args.putString("confirm_password", confirmPasswordText);
            // newInstance already receives args; setArguments repeats this so a reused fragment
            // sees the latest bundle.
            if (mStep_2 == null)
                mStep_2 = RegistrationFragmentStep_2.newInstance(args);
            mStep_2.setArguments(args);
            // Добавляем к стеку для возможности возврата на предыдущий фрагмент
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, mStep_2)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Expects non-null text; spaces count toward the length.
     */
    private boolean checkPasswordText(String passwordText) {
        // Проверяем минимальную длину пароля
        return (passwordText.length() >= MINIMAL_PASSWORD_SIZE);
    }

    /**
     * An empty password never confirms, even against an empty confirmation. Otherwise the texts
     * must match exactly, case included: "Secret1" against "secret1" fails.
     */
    private boolean checkConfirmPasswordText(String confirmPasswordText, String passwordText) {
        // Проверяем подтверждение пароля
        return (!TextUtils.isEmpty(passwordText) && passwordText.equals(confirmPasswordText));
    }
}
