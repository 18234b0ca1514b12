/*
 * Validates the first step of artist registration and moves on to the second. Each per-field check
 * method reports an empty field as an error on that field's layout through the view state.
 * checkAllParametersAndShowNextFragment runs the same checks in form order and stops at the first
 * failure. If all pass, it copies the values into the caller's Bundle and replaces the fragment
 * container with the step-two fragment. showDatePickerDialog formats the chosen date as dd.MM.yyyy
 * and sends it to the view for the birthday field.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.fenvotro.R;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentStep_2;

@InjectViewState
public class RegistrationArtistFragmentPresenterStep_1 extends BasePresenter<RegistrationArtistFragmentViewStep_1> {
    /**
     * Values compared against the creativity argument. Only MUSICIAN_CREATIVITY makes the musical
     * instrument a required field.
     */
    public static final String ARTIST_CREATIVITY = "artist";
    public static final String MUSICIAN_CREATIVITY = "musician";

    /**
     * Created on the first move to step two and reused afterwards, so a later submission gives new
     * arguments to the same fragment instance instead of building a new one.
     */
    private RegistrationArtistFragmentStep_2 mRegistrationArtistFragmentStep_2;

    /**
     * Each single-field check sends an error only when the text is null or empty; a filled field
     * causes no view call at all.
     */
    public void checkNameText(String name) {
        if (checkText(name)) getViewState().showCheckNameLayoutException(R.string.registration_invalid_name);
    }

    public void checkSurnameText(String surname) {
        if (checkText(surname)) getViewState().showCheckSurnameLayoutException(R.string.registration_invalid_surname);
    }

    public void checkNicknameText(String nickname) {
        if (checkText(nickname)) getViewState().showCheckNicknameLayoutException(R.string.registration_invalid_nickname);
    }

    public void checkCountryText(String country) {
        if (checkText(country)) getViewState().showCheckCountryLayoutException(R.string.registration_invalid_country);
    }

    public void checkCityText(String city) {
        if (checkText(city)) getViewState().showCheckCityLayoutException(R.string.registration_invalid_city);
    }

    public void checkBirthdayText(String birthday) {
        if (checkText(birthday)) getViewState().showCheckBirthdayLayoutException(R.string.registration_invalid_birthday);
    }

    public void checkMusicalInstrumentText(String musicalInstrument) {
        if (checkText(musicalInstrument)) getViewState().showCheckMusicalInstrumentLayoutException(R.string.registration_invalid_musical_instrument);
    }

    public void checkGenreText(String genre) {
        if (checkText(genre)) getViewState().showCheckGenreLayoutException(R.string.registration_invalid_genre);
    }

    /**
     * The given bundle is filled in place and becomes the step-two arguments. Example: a filled
     * name and an empty surname show only the surname error and return, so the nickname and later
     * fields are not checked on that call.
     */
    public void checkAllParametersAndShowNextFragment(FragmentManager fragmentManager, Bundle bundle,
                                                      String name,
                                                      String surname,
                                                      String patronymic,
                                                      String nickname,
                                                      String country,
                                                      String city,
                                                      String birthday,
                                                      String creativity,
                                                      String musicalInstrument,
                                                      String genre) {
        if (checkText(name)) {
            getViewState().showCheckNameLayoutException(R.string.registration_invalid_name);
            return;
        }
        if (checkText(surname)) {
            getViewState().showCheckSurnameLayoutException(R.string.registration_invalid_surname);
            return;
        }
        // Patronymic is optional. Null or empty becomes "", so the bundle always holds a non-null
        // string for it.
        if (checkText(patronymic)) patronymic = "";
        if (checkText(nickname)) {
            getViewState().showCheckNicknameLayoutException(R.string.registration_invalid_nickname);
            return;
        }
        if (checkText(country)) {
            getViewState().showCheckCountryLayoutException(R.string.registration_invalid_country);
            return;
        }
        if (checkText(city)) {
            getViewState().showCheckCityLayoutException(R.string.registration_invalid_city);
            return;
        }
        if (checkText(birthday)) {
            getViewState().showCheckBirthdayLayoutException(R.string.registration_invalid_birthday);
            return;
        }
        // The instrument is required only for the musician value. For any other creativity,
        // including null, an empty or null instrument passes and is stored exactly as given.
        if(MUSICIAN_CREATIVITY.equals(creativity)) {
            if (checkText(musicalInstrument)) {
                getViewState().showCheckMusicalInstrumentLayoutException(R.string.registration_invalid_musical_instrument);
                return;
            }
        }
        if (checkText(genre)) {
            getViewState().showCheckGenreLayoutException(R.string.registration_invalid_genre);
            return;
        }
        // All values go under fixed string keys, with the patronymic in its normalised form from
        // above.
        bundle.putString("name", name);
        bundle.putString("surname", surname);
        bundle.putString("patronymic", patronymic);
        bundle.putString("nickname", nickname);
        bundle.putString("country", country);
        bundle.putString("city", city);
        bundle.putString("birthday", birthday);
        bundle.putString("creativity", creativity);
        bundle.putString("musical_instrument", musicalInstrument);
        bundle.putString("genre", genre);
        showArtistRegistrationStep_2(fragmentManager, bundle);
    }

    public void showArtistRegistrationStep_2(FragmentManager fragmentManager, Bundle bundle) {
        // The first call creates the fragment with the bundle; each later call hands the same
        // instance the new bundle.
        if(mRegistrationArtistFragmentStep_2 == null)
            mRegistrationArtistFragmentStep_2 = RegistrationArtistFragmentStep_2.newInstance(bundle);
        else mRegistrationArtistFragmentStep_2.setArguments(bundle);
        // replace swaps out whatever is in R.id.fragment_container, and addToBackStack(null) lets
        // Back return to step one.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mRegistrationArtistFragmentStep_2)
                .addToBackStack(null)
                .commit();
    }

    public void showDatePickerDialog(FragmentActivity activity) {
        // The picker opens on today's date. Calendar.MONTH is zero-based, which is what
        // DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.AppCompatAlertDialogStyle,
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // Only year, month and day are set, so the time fields keep the current time,
                    // which the format below ignores. monthOfYear is zero-based like
                    // Calendar.MONTH, so it goes in unchanged.
                    Calendar date = Calendar.getInstance(Locale.GERMANY);
                    date.set(Calendar.YEAR, year1);
                    date.set(Calendar.MONTH, monthOfYear);
                    date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String dateFormat = "dd.MM.yyyy";
                    // SimpleDateFormat without a locale uses the device default. dd.MM.yyyy pads
                    // day and month to two digits, so choosing 5 March (monthOfYear 2) of a year Y
                    // gives "05.03.Y".
                    String birthday = new SimpleDateFormat(dateFormat).format(date.getTime());
                    getViewState().showBirthdayDate(birthday);
                }, year, month, day);
        dialog.show();
    }

    /**
     * True means invalid: the text is null or has zero length. A string of spaces passes.
     */
    private boolean checkText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * These BasePresenter callbacks are empty, so this presenter shows no progress or failure
     * dialog and ignores responses.
     */
    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showFailDialog(int errorMessageId) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void setResponse(String response, String requestCode) {

    }

    @Override
    public void setFileResponse(File response, String requestCode) {

    }
}
