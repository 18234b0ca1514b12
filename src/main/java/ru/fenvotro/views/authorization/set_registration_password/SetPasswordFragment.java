/*
 * Shows the password and confirmation fields of registration and hands every check to
 * SetPasswordPresenter. Leaving a field validates it, and entering it clears its error. The
 * confirm button passes both texts, the activity's fragment manager and this fragment's arguments,
 * so the presenter can move on to the next step. Errors come back through the two SetPasswordView
 * methods, which put the message on the matching TextInputLayout.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.fenvotro.R;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class SetPasswordFragment extends BaseApplicationFragment implements SetPasswordView {

    /**
     * These fields are filled by ButterKnife in onCreateView and are null before that.
     */
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.confirm_password_layout)
    TextInputLayout mConfirmPasswordLayout;
    @BindView(R.id.confirm_password)
    EditText mConfirmPasswordEditText;
    @BindView(R.id.confirm_button)
    Button mConfirmButton;

    @InjectPresenter
    SetPasswordPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_password_fragment, container, false);
        // Назначаем контекст для ButterKnife и начинаем вязать
        ButterKnife.bind(this, view);

        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss only the length is checked; on focus gain the old error is hidden
                // so the user can retype without it.
                if (!v.hasFocus()) {
                    mPresenter.checkPasswordField(mPasswordEditText.getText().toString());
                } else {
                    mPasswordLayout.setErrorEnabled(false);
                }
            }
        });

        mConfirmPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The confirmation is compared with the current password text. A later edit to the
                // password is not rechecked against it until this field loses focus again.
                if (!v.hasFocus()) {
                    mPresenter.checkConfirmPasswordField(mConfirmPasswordEditText.getText().toString(),
                            mPasswordEditText.getText().toString());
                } else {
                    mConfirmPasswordLayout.setErrorEnabled(false);
                }
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getArguments() is the Bundle set by CheckPhonePresenter.nextStep, which already
                // holds "phone_number"; the presenter adds the password to it.
                mPresenter.checkAllFieldsAndStartNewFragment(getActivity().getSupportFragmentManager(),
                        getArguments(),
                        mPasswordEditText.getText().toString(),
                        mConfirmPasswordEditText.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is an AppCompatActivity with a support action bar; the up arrow and the
        // registration title are set again each time the fragment resumes.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.registration_title);
    }

    @Override
    public void showPasswordLayoutException(int stringExceptionId) {
        // The error is enabled before its text is set; the focus listener turns it off again when
        // the field is re-entered.
        mPasswordLayout.setErrorEnabled(true);
        mPasswordLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showConfirmPasswordLayoutException(int stringExceptionId) {
        mConfirmPasswordLayout.setErrorEnabled(true);
        mConfirmPasswordLayout.setError(getString(stringExceptionId));
    }
}
