/*
 * Shows the first artist registration form and forwards each field's text to the presenter when
 * that field loses focus. The presenter reports problems back through the show*LayoutException
 * callbacks, which put an error message on the matching TextInputLayout. Giving a field focus
 * again clears its error. A radio group records whether the user is an artist or a musician, and
 * shows or hides the instrument input to match. The confirm button sends every value at once to
 * the presenter, which validates them and decides whether to move to the next fragment. Values
 * from the arguments bundle are copied into the form only on the first onCreateView of an
 * instance.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.fenvotro.R;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class RegistrationArtistFragmentStep_1 extends BaseApplicationFragment implements RegistrationArtistFragmentViewStep_1 {


    @BindView(R.id.name_layout)
    TextInputLayout mNameLayout;
    @BindView(R.id.name)
    EditText mNameText;
    @BindView(R.id.surname_layout)
    TextInputLayout mSurnameNameLayout;
    @BindView(R.id.surname)
    EditText mSurnameNameText;
    @BindView(R.id.nickname_layout)
    TextInputLayout mNicknameLayout;
    @BindView(R.id.nickname)
    EditText mNicknameText;
    @BindView(R.id.country_layout)
    TextInputLayout mCountryLayout;
    @BindView(R.id.country)
    AutoCompleteTextView mCountryText;
    @BindView(R.id.city_layout)
    TextInputLayout mCityLayout;
    @BindView(R.id.city)
    AutoCompleteTextView mCityText;
    @BindView(R.id.birthday_layout)
    TextInputLayout mBirthdayLayout;
    @BindView(R.id.birthday)
    EditText mBirthdayText;

    @BindView(R.id.radioGroup)
    RadioGroup mUserCreativityTypeRadioGroup;
    @BindView(R.id.chooseMusicianInstrument_layout)
    TextInputLayout mMusicalInstrumentLayout;
    @BindView(R.id.chooseMusicianInstrument)
    AutoCompleteTextView mMusicalInstrumentText;
    @BindView(R.id.chooseGenre_layout)
    TextInputLayout mMusicalGenreLayout;
    @BindView(R.id.chooseGenre)
    AutoCompleteTextView mMusicalGenreText;

    @BindView(R.id.confirm_button)
    Button mConfirmButton;

    /**
     * Holds ARTIST_CREATIVITY or MUSICIAN_CREATIVITY from the presenter, or null until a radio
     * choice is seen. It is sent on confirm and decides whether instrument errors are shown.
     */
    private String mCreativity;

    /**
     * Lives on the fragment, not on its views, so it survives the view being recreated. Later
     * onCreateView calls on the same instance therefore skip the prefill and do not overwrite text
     * with the arguments again.
     */
    private boolean mIsFirstScreen = true;

    /**
     * Set through the presenter binder's bind. Every focus and click listener below calls it
     * directly.
     */
    @InjectPresenter
    RegistrationArtistFragmentPresenterStep_1 mPresenter;

    /**
     * onCreateView reads this bundle without a null check, so callers must pass a non-null Bundle.
     * Its keys "name", "surname", "country", "city" and "birthday" prefill the form.
     */
    public static RegistrationArtistFragmentStep_1 newInstance(Bundle args) {
        RegistrationArtistFragmentStep_1 fragment = new RegistrationArtistFragmentStep_1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to AppCompatActivity and uses its support action bar directly. The host
        // must therefore supply one. The title is set on every resume, so returning to this step
        // restores it.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.general_information_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before any listener below touches the @BindView fields.
        View root = inflater.inflate(R.layout.registration_step_3_artist_fragment, container, false);
        ButterKnife.bind(this, root);

        mNameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus sends the current text to the presenter for checking, which may
                // lead to showCheckNameLayoutException. Gaining focus hides an earlier error while
                // the user edits.
                if (!view.hasFocus()) {
                    mPresenter.checkNameText(mNameText.getText().toString());
                } else {
                    mNameLayout.setErrorEnabled(false);
                }
            }
        });

        mSurnameNameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    mPresenter.checkSurnameText(mSurnameNameText.getText().toString());
                } else {
                    mSurnameNameLayout.setErrorEnabled(false);
                }
            }
        });

        mNicknameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    mPresenter.checkNicknameText(mNicknameText.getText().toString());
                } else {
                    mNicknameLayout.setErrorEnabled(false);
                }
            }
        });

        // The suggestions come from a string array resource, but the user can still type anything.
        // The blur check is what validates the value.
        final ArrayAdapter<String> countryAutoCompleteAdapter = new ArrayAdapter<>(getContext(),
                R.layout.auto_complete_list_item, getResources().getStringArray(R.array.countriesArray));
        mCountryText.setAdapter(countryAutoCompleteAdapter);
        mCountryText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    mPresenter.checkCountryText(mCountryText.getText().toString());
                } else {
                    mCountryLayout.setErrorEnabled(false);
                }
            }
        });

        final ArrayAdapter<String> cityAutoCompleteAdapter = new ArrayAdapter<>(getContext(),
                R.layout.auto_complete_list_item, getResources().getStringArray(R.array.citiesArray));
        mCityText.setAdapter(cityAutoCompleteAdapter);
        mCityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    mPresenter.checkCityText(mCityText.getText().toString());
                } else {
                    mCityLayout.setErrorEnabled(false);
                }
            }
        });

        mBirthdayText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur the text is validated. On focus the stale error is hidden and the
                // presenter opens a date picker, whose result comes back through showBirthdayDate.
                if (!v.hasFocus()) {
                    mPresenter.checkBirthdayText(mBirthdayText.getText().toString());
                } else {
                    mBirthdayLayout.setErrorEnabled(false);
                    mPresenter.showDatePickerDialog(getActivity());
                }
            }
        });

        mUserCreativityTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Artist hides both instrument views; musician shows them. Any other id leaves
                // mCreativity and visibility unchanged.
                switch (checkedId) {
                    case R.id.artist: {
                        mCreativity = RegistrationArtistFragmentPresenterStep_1.ARTIST_CREATIVITY;
                        mMusicalInstrumentLayout.setVisibility(View.GONE);
                        mMusicalInstrumentText.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.musician: {
                        mCreativity = RegistrationArtistFragmentPresenterStep_1.MUSICIAN_CREATIVITY;
                        mMusicalInstrumentLayout.setVisibility(View.VISIBLE);
                        mMusicalInstrumentText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });

        mMusicalInstrumentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    mPresenter.checkMusicalInstrumentText(mMusicalInstrumentText.getText().toString());
                } else {
                    mMusicalInstrumentLayout.setErrorEnabled(false);
                }
            }
        });

        // The change listener fires only when the checked button changes after it is attached. If
        // musician is already checked at inflation, the matching state is set here by hand.
        if (R.id.musician == mUserCreativityTypeRadioGroup.getCheckedRadioButtonId()) {
            mCreativity = RegistrationArtistFragmentPresenterStep_1.MUSICIAN_CREATIVITY;
            mMusicalInstrumentLayout.setVisibility(View.VISIBLE);
            mMusicalInstrumentText.setVisibility(View.VISIBLE);
        }

        mMusicalGenreText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    mPresenter.checkGenreText(mMusicalGenreText.getText().toString());
                } else {
                    mMusicalGenreLayout.setErrorEnabled(false);
                }
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fragment manager and the original arguments so the presenter can open
                // and fill the next step. mCreativity may still be null if no radio button was
                // ever checked. Failed checks return through the show*LayoutException methods.
                mPresenter.checkAllParametersAndShowNextFragment(getFragmentManager(),
                        getArguments(),
                        mNameText.getText().toString(),
                        mSurnameNameText.getText().toString(),
                        "",
                        mNicknameText.getText().toString(),
                        mCountryText.getText().toString(),
                        mCityText.getText().toString(),
                        mBirthdayText.getText().toString(),
                        mCreativity,
                        mMusicalInstrumentText.getText().toString(),
                        mMusicalGenreText.getText().toString());
            }
        });

        // Only non-empty values are copied, so empty keys leave the layout's text alone. Nickname,
        // instrument and genre are never prefilled.
        if (mIsFirstScreen) {
            Bundle arguments = getArguments();
            // Calling setText here does not trigger the focus listeners, so prefilled values are
            // not checked until the user leaves each field.
            if (!TextUtils.isEmpty(arguments.getString("name"))) {
                mNameText.setText(arguments.getString("name"));
            }
            if (!TextUtils.isEmpty(arguments.getString("surname"))) {
                mSurnameNameText.setText(arguments.getString("surname"));
            }
            if (!TextUtils.isEmpty(arguments.getString("country"))) {
                mCountryText.setText(arguments.getString("country"));
            }
            if (!TextUtils.isEmpty(arguments.getString("city"))) {
                mCityText.setText(arguments.getString("city"));
            }
            if (!TextUtils.isEmpty(arguments.getString("birthday"))) {
                mBirthdayText.setText(arguments.getString("birthday"));
            }
            mIsFirstScreen = false;
        }

        return root;
    }

    @Override
    public void showCheckNameLayoutException(@StringRes int errorId) {
        // The error is enabled before its text is set, which reserves the error area under the
        // field. errorId must name a string resource, since getString resolves it.
        mNameLayout.setErrorEnabled(true);
        mNameLayout.setError(getString(errorId));
    }

    @Override
    public void showCheckSurnameLayoutException(@StringRes int errorId) {
        mSurnameNameLayout.setErrorEnabled(true);
        mSurnameNameLayout.setError(getString(errorId));
    }

    @Override
    public void showCheckNicknameLayoutException(@StringRes int errorId) {
        mNicknameLayout.setErrorEnabled(true);
        mNicknameLayout.setError(getString(errorId));
    }

    @Override
    public void showCheckCountryLayoutException(@StringRes int errorId) {
        mCountryLayout.setErrorEnabled(true);
        mCountryLayout.setError(getString(errorId));
    }

    @Override
    public void showCheckCityLayoutException(@StringRes int errorId) {
        mCityLayout.setErrorEnabled(true);
        mCityLayout.setError(getString(errorId));
    }

    @Override
    public void showCheckBirthdayLayoutException(@StringRes int errorId) {
        mBirthdayLayout.setErrorEnabled(true);
        mBirthdayLayout.setError(getString(errorId));
    }

    @Override
    public void showCheckMusicalInstrumentLayoutException(@StringRes int errorId) {
        // The instrument error is shown only while musician is selected. For an artist the
        // instrument views are hidden and any report from the presenter is ignored.
        if (RegistrationArtistFragmentPresenterStep_1.MUSICIAN_CREATIVITY.equals(mCreativity)) {
            mMusicalInstrumentLayout.setErrorEnabled(true);
            mMusicalInstrumentLayout.setError(getString(errorId));
        }
    }

    @Override
    public void showCheckGenreLayoutException(@StringRes int errorId) {
        // The genre input is always visible, so unlike the instrument case its error is shown
        // without looking at mCreativity.
        mMusicalGenreLayout.setErrorEnabled(true);
        mMusicalGenreLayout.setError(getString(errorId));
    }

    @Override
    public void showBirthdayDate(String date) {
        // Called with the date picked in the dialog. Setting the text does not move focus, so the
        // birthday check runs later, when the field loses focus.
        mBirthdayText.setText(date);
    }
}
