/*
 * First registration step for a listener: the screen collects an email, a country and a city, plus
 * consent to personal data processing, and hands every check and the request itself to the
 * presenter. The presenter validates each text field when it loses focus, and the field's error is
 * cleared when it regains focus. The presenter answers through the view interface methods, which
 * set layout errors, toggle the progress bar, show dialogs or open the main page. When the finish
 * button is pressed, the Dagger-injected NetworkUtils and the fragment arguments are passed to the
 * presenter untouched.
 */
package ru.fenvotro.views.registration.listener_registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class RegistrationListenerFragmentStep_1 extends BaseApplicationFragment
        implements RegistrationListenerFragmentViewStep_1 {

    /**
     * The MVP library creates and assigns this through the generated presenter binder, so it is
     * never constructed here.
     */
    @InjectPresenter
    RegistrationListenerFragmentPresenterStep_1 mPresenter;

    @Inject
    PermissionsUtils mPermissionsUtils;
    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email)
    EditText mEmailEditText;
    @BindView(R.id.country_layout)
    TextInputLayout mCountryLayout;
    @BindView(R.id.country)
    AutoCompleteTextView mCountryText;
    @BindView(R.id.city_layout)
    TextInputLayout mCityLayout;
    @BindView(R.id.city)
    AutoCompleteTextView mCityText;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.personalDataAgreement)
    CheckedTextView mCheckedPersonalData;
    @BindView(R.id.end_registration_button)
    Button mEndRegistration;

    /**
     * Fragment-manager tag for the request failure dialog shown by showFailDialog.
     */
    private static final String ERROR_OPERATION = "error_operation";

    @Inject
    NetworkUtils mNetworkUtils;

    private static final String CHECK_PERSONAL_DATA_DIALOG_TAG = "personal_data_dialog_tag";

    /**
     * The bundle becomes the fragment arguments, which are later forwarded as-is to the presenter
     * when registration is submitted.
     */
    public static RegistrationListenerFragmentStep_1 newInstance(Bundle bundle){

        RegistrationListenerFragmentStep_1 listenerFragmentStep1 = new RegistrationListenerFragmentStep_1();
        listenerFragmentStep1.setArguments(bundle);
        return listenerFragmentStep1;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // Fills the @Inject fields; this must happen before any button click, because the finish
        // handler reads mNetworkUtils.
        MusicBoomApplication.getComponent(getContext()).inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host is an AppCompatActivity with a support action bar; the title is
        // reapplied on every resume.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        supportActionBar.setHomeButtonEnabled(true);

        supportActionBar.setTitle(R.string.registration_title);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.registration_step_3_listener_fragment, container,
                false);

        // Fills the @BindView fields from the inflated layout; every listener below depends on
        // these references.
        ButterKnife.bind(this, v);

        // Suggestions come from a fixed resource array, but typed text is not restricted to it
        // here; the presenter decides what is accepted.
        String[] countriesString = getResources().getStringArray(R.array.countriesArray);
        ArrayAdapter<String> countriesArrayAdapter = new ArrayAdapter<>(
                getContext(), R.layout.auto_complete_list_item, countriesString
        );

        mCountryText.setAdapter(countriesArrayAdapter);

        mCountryText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // v.hasFocus() matches the hasFocus argument. Clearing the error on focus means an
                // old message does not linger while the user edits.
                if(!v.hasFocus()){

                    mPresenter.checkCountryText(mCountryText.getText().toString());

                } else {

                    mCountryLayout.setErrorEnabled(false);

                }

            }
        });

        String[] citiesString = getResources().getStringArray(R.array.citiesArray);
        ArrayAdapter<String> citiesArrayAdapter = new ArrayAdapter<>(
                getContext(), R.layout.auto_complete_list_item, citiesString
        );

        mCityText.setAdapter(citiesArrayAdapter);

        mCityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(!v.hasFocus()){

                    mPresenter.checkCityText(mCityText.getText().toString());

                } else {

                    mCityLayout.setErrorEnabled(false);

                }


            }
        });

        mCheckedPersonalData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A manual toggle, so each tap flips the checked state; the value is read only
                // when the finish button is pressed.
                if(!mCheckedPersonalData.isChecked()) {

                    mCheckedPersonalData.setChecked(true);

                } else {

                    mCheckedPersonalData.setChecked(false);

                }

            }
        });

        mEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!v.hasFocus()) {

                    mPresenter.checkEmailField(mEmailEditText.getText().toString());

                } else {

                    mEmailLayout.setErrorEnabled(false);

                }
            }
        });

        mEndRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the raw field texts as they are, together with the consent flag; the
                // presenter decides which errors to show or whether to start the request.
                mPresenter.checkAllFieldsAndStartRequestRegistration(getActivity(),
                        mNetworkUtils, getArguments(), mCheckedPersonalData.isChecked(),
                        mCountryText.getText().toString(), mCityText.getText().toString(),
                        mEmailEditText.getText().toString());

            }
        });

        return v;
    }

    @Override
    public void showCountryLayoutException(@StringRes int stringExceptionId) {

        // Enabling the error here pairs with setErrorEnabled(false) in the focus listener, which
        // hides the message when the user returns to the field.
        mCountryLayout.setErrorEnabled(true);
        mCountryLayout.setError(getString(stringExceptionId));

    }

    @Override
    public void showCityLayoutException(@StringRes int stringExceptionId) {

        mCityLayout.setErrorEnabled(true);
        mCityLayout.setError(getString(stringExceptionId));

    }

    @Override
    public void showCheckedPersonalDataContractLayoutException() {

        // Missing consent is shown as a dialog with an OK button, tagged with
        // CHECK_PERSONAL_DATA_DIALOG_TAG, rather than as a field error.
        BaseApplicationAlertDialogFragment
                .newDialog(getString(R.string.check_personal_data_dialog_title),
                        getString(R.string.check_personal_data_dialog_message),
                        getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), CHECK_PERSONAL_DATA_DIALOG_TAG);

    }

    @Override
    public void showEmailLayoutException(@StringRes int stringExceptionId) {

        mEmailLayout.setErrorEnabled(true);
        mEmailLayout.setError(getString(stringExceptionId));

    }

    @Override
    public void showProgress() {

        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {

        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void showFailDialog(int errorTextId) {

        // The dialog title is fixed; only the message changes, with the resource id chosen by the
        // presenter.
        BaseApplicationAlertDialogFragment
                .newDialog(getString(R.string.request_fail_message), getString(errorTextId),
                        getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);

    }

    @Override
    public void openMainPage(UserBean bean) {

        // Hands navigation back to the presenter, supplying the Context it needs along with the
        // registered user.
        mPresenter.startOpenMainPage(getContext(), bean);

    }

}
