/*
 * Stand-in for net.rimoto.intlphoneinput.IntlPhoneInput (the library is not served here): an
 * international phone field, a country spinner beside a number EditText (the only EditText
 * inside, so a test can find it and set its text). Parsing and validation are libphonenumber's.
 */
package net.rimoto.intlphoneinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IntlPhoneInput extends LinearLayout {

    private static final String DEFAULT_REGION = "RU";

    private final PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * ISO region codes in the spinner's order.
     */
    private final List<String> mRegions;
    private final Spinner mCountrySpinner;
    private final EditText mNumberEditText;

    public IntlPhoneInput(Context context) {
        this(context, null);
    }

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        mRegions = new ArrayList<>(mPhoneNumberUtil.getSupportedRegions());
        Collections.sort(mRegions);
        List<String> countries = new ArrayList<>();
        for (String region : mRegions) {
            countries.add(new Locale("", region).getDisplayCountry()
                    + " +" + mPhoneNumberUtil.getCountryCodeForRegion(region));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCountrySpinner = new Spinner(context);
        mCountrySpinner.setAdapter(adapter);
        mCountrySpinner.setSelection(mRegions.indexOf(DEFAULT_REGION));
        addView(mCountrySpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mNumberEditText = new EditText(context);
        mNumberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(mNumberEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The number as typed.
     */
    public String getText() {
        return mNumberEditText.getText().toString();
    }

    /**
     * A number typed with a leading "+" carries its own country; any other is read in the
     * country chosen in the spinner.
     */
    public boolean isValid() {
        try {
            return mPhoneNumberUtil.isValidNumber(parseNumber());
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * The number in E.164 ("+79161234567"), or null when it cannot be read as a number.
     */
    public String getNumber() {
        try {
            return mPhoneNumberUtil.format(parseNumber(), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * Chooses the country shown while no number is typed.
     */
    public void setEmptyDefault(String iso) {
        mCountrySpinner.setSelection(mRegions.indexOf(iso));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mCountrySpinner.setEnabled(enabled);
        mNumberEditText.setEnabled(enabled);
    }

    private Phonenumber.PhoneNumber parseNumber() throws NumberParseException {
        return mPhoneNumberUtil.parse(getText(), mRegions.get(mCountrySpinner.getSelectedItemPosition()));
    }
}
