/*
 * Shows a dialog with fields for the current password, the new password and its confirmation, and
 * forwards what the user types to ChangePasswordDialogPresenter. Moxy binds the presenter and
 * Dagger injects NetworkUtils in onCreate. The user bean comes from the fragment arguments set by
 * newInstance. Leaving a field sends its text to the presenter for checking, and focusing it
 * clears its error. The submit button sends all three texts plus the bean's session id to the
 * presenter. The presenter answers through the ChangePasswordDialogView callbacks, which set field
 * errors or open a result dialog.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;

public class ChangePasswordDialogFragment extends BaseApplicationAlertDialogFragment implements ChangePasswordDialogView {

    /**
     * Fragment-manager tags for the result dialogs shown on top of this one.
     */
    private static final String SUCCESS_OPERATION = "success_operation";
    private static final String ERROR_OPERATION = "error_operation";

    /**
     * Set by the generated presenter binder, so it must stay package-visible and non-private.
     */
    @InjectPresenter
    ChangePasswordDialogPresenter mPresenter;

    /**
     * Filled by ChangePasswordDialogFragment_MembersInjector when onCreate calls inject, and
     * passed to the presenter on every submit.
     */
    @Inject
    NetworkUtils mNetworkUtils;

    /**
     * Read from the arguments in onCreate; the submit handler reads its session id, so the
     * fragment needs a bean in its arguments.
     */
    private UserBean mBean;

    private TextInputLayout mCurrentPasswordLayout;
    private EditText mCurrentPasswordEditText;
    private TextInputLayout mNewPasswordLayout;
    private EditText mNewPasswordEditText;
    private TextInputLayout mConfirmNewPasswordLayout;
    private EditText mConfirmNewPasswordEditText;

    public static final String USER_LISTENER_BEAN_EXTRA = "user_listener_bean_extra";

    /**
     * This is the supported way to create the dialog: the bean is placed in the arguments so it
     * survives fragment re-creation and is found again in onCreate.
     */
    public static ChangePasswordDialogFragment newInstance(UserBean userBean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_LISTENER_BEAN_EXTRA, userBean);

        ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateDialog, so mNetworkUtils is set by the time the submit
        // button can be pressed.
        MusicBoomApplication.getComponent(getContext()).inject(this);

        mBean = getArguments().getParcelable(USER_LISTENER_BEAN_EXTRA);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent because the AlertDialog builder takes ownership of
        // it through setView.
        final View changePasswordView = inflater.inflate(R.layout.change_password_dialog_fragment, null);

        mCurrentPasswordLayout = changePasswordView.findViewById(R.id.current_password_layout);
        mCurrentPasswordEditText = changePasswordView.findViewById(R.id.current_password);
        mCurrentPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus triggers validation of the typed text. Gaining focus hides any
                // earlier error, so an error stays visible until the user returns to that field.
                if (!v.hasFocus()) {
                    mPresenter.checkCurrentPasswordField(mCurrentPasswordEditText.getText().toString());
                } else {
                    mCurrentPasswordLayout.setErrorEnabled(false);
                }
            }
        });

        mNewPasswordLayout = changePasswordView.findViewById(R.id.new_password_layout);
        mNewPasswordEditText = changePasswordView.findViewById(R.id.new_password);
        mNewPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkNewPasswordField(mNewPasswordEditText.getText().toString());
                } else {
                    mNewPasswordLayout.setErrorEnabled(false);
                }
            }
        });

        mConfirmNewPasswordLayout = changePasswordView.findViewById(R.id.confirm_new_password_layout);
        mConfirmNewPasswordEditText = changePasswordView.findViewById(R.id.confirm_new_password);
        mConfirmNewPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // The new-password text is read at the moment of blur, so later edits to the
                    // new password are not rechecked until the confirmation field loses focus
                    // again.
                    mPresenter.checkConfirmedNewPasswordField(mConfirmNewPasswordEditText.getText().toString(), mNewPasswordEditText.getText().toString());
                } else {
                    mConfirmNewPasswordLayout.setErrorEnabled(false);
                }
            }
        });

        final Button submitButton = changePasswordView.findViewById(R.id.change);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter checks all fields again, since a field may never have lost focus
                // before the click.
                mPresenter.changePassword(
                        getContext(),
                        mBean.getSessionId(),
                        mCurrentPasswordEditText.getText().toString(),
                        mNewPasswordEditText.getText().toString(),
                        mConfirmNewPasswordEditText.getText().toString(),
                        mNetworkUtils);
            }
        });

        builder.setView(changePasswordView);
        return builder.create();
    }

    /**
     * Called with a string resource id. Enabling the error first makes sure the layout has room to
     * display the message.
     */
    @Override
    public void showCurrentPasswordLayoutException(int stringExceptionId) {
        mCurrentPasswordLayout.setErrorEnabled(true);
        mCurrentPasswordLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showNewPasswordLayoutException(int stringExceptionId) {
        mNewPasswordLayout.setErrorEnabled(true);
        mNewPasswordLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showConfirmedNewPasswordLayoutException(int stringExceptionId) {
        mConfirmNewPasswordLayout.setErrorEnabled(true);
        mConfirmNewPasswordLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        // Opens a separate dialog over this one and leaves the form open, so the user can correct
        // the input and submit again.
        final BaseApplicationAlertDialogFragment dialog =
                newDialog(getString(R.string.request_fail_message),
                        getString(dialogErrorMessageId),
                        getString(R.string.string_OK));
        dialog.show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onSuccessChangePassword() {
        final BaseApplicationAlertDialogFragment dialog =
                newDialog(getString(R.string.avatar_success_uploaded_title),
                        getString(R.string.change_password_success_text),
                        getString(R.string.string_OK));
        // The success dialog is shown through the activity's fragment manager before this dialog
        // dismisses itself, so it does not depend on this fragment staying alive.
        dialog.show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);

        dismiss();
    }
}
