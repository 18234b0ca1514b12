package ru.fenvotro.views.main_page.profile.listener_profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ListenerProfileTest extends AppTest {

    private static final String PHONE = "+79161234567";

    /** J40: the listener edits email, country and city; they are saved, redrawn and come back at the next login. */
    @Test
    public void editedFieldsAreSavedAndShown() throws Exception {
        MainPageActivity page = logInListener();
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();

        profile.findViewById(R.id.edit).performClick();
        type(profile, "new@mail.ru", "Беларусь", "Минск");
        profile.findViewById(R.id.save).performClick();
        assertTrue(waitForDialog(page, "success_operation").contains("Данные профиля сохранены"));

        // Another tab and back: the profile is drawn again from the saved values.
        page.findViewById(R.id.finance_item).performClick();
        page.findViewById(R.id.profile_item).performClick();
        assertEquals(Arrays.asList(PHONE, "new@mail.ru", "Беларусь", "Минск"), fields(waitForScreen(page, ListenerProfileFragment.class).getView()));

        MainPageActivity again = logInElsewhere("9161234567", "secret1");
        assertEquals(Arrays.asList(PHONE, "new@mail.ru", "Беларусь", "Минск"), fields(waitForScreen(again, ListenerProfileFragment.class).getView()));
    }

    /** Country, city and email checks: on leaving a field and on save (one error at a time, nothing sent). */
    @Test
    public void fieldChecks() throws Exception {
        MainPageActivity page = logInListener();
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();
        profile.findViewById(R.id.edit).performClick();

        // Leaving a bad email shows its error; coming back clears it.
        type(profile, "a@b", "Россия", "Москва");
        profile.findViewById(R.id.email_address).requestFocus();
        profile.findViewById(R.id.country).requestFocus();
        assertEquals("Некорректный адрес электронной почты", error(profile, R.id.email_address_layout));
        profile.findViewById(R.id.email_address).requestFocus();
        assertNull(error(profile, R.id.email_address_layout));
        // Focus goes on to the button, so no field is left while saving.
        profile.findViewById(R.id.change_password_button).requestFocus();

        // On save the checks run country, city, email and stop at the first bad one.
        String[][] cases = {
                {"", "", "a@b", "Укажите страну", null, null},
                {"Россия", "", "a@b", null, "Укажите город", null},
                {"Россия", "Москва", "a@b", null, null, "Некорректный адрес электронной почты"},
                {"Россия", "Москва", "a b@mail.ru", null, null, "Некорректный адрес электронной почты"},
        };
        for (String[] c : cases) {
            for (int layout : new int[]{R.id.country_layout, R.id.city_layout, R.id.email_address_layout}) {
                ((TextInputLayout) profile.findViewById(layout)).setErrorEnabled(false);
            }
            type(profile, c[2], c[0], c[1]);
            profile.findViewById(R.id.save).performClick();
            String shown = Arrays.toString(c);
            assertEquals(shown, c[3], error(profile, R.id.country_layout));
            assertEquals(shown, c[4], error(profile, R.id.city_layout));
            assertEquals(shown, c[5], error(profile, R.id.email_address_layout));
            // Nothing was sent: the request's progress never showed.
            assertEquals(shown, View.GONE, profile.findViewById(R.id.progressBar).getVisibility());
            profile.findViewById(R.id.edit).performClick();
        }
    }

    private static void type(View profile, String email, String country, String city) {
        ((EditText) profile.findViewById(R.id.email_address)).setText(email);
        ((EditText) profile.findViewById(R.id.country)).setText(country);
        ((EditText) profile.findViewById(R.id.city)).setText(city);
    }

    private static java.util.List<String> fields(View profile) {
        return Arrays.asList(text(profile, R.id.phone_number), text(profile, R.id.email_address),
                text(profile, R.id.country), text(profile, R.id.city));
    }
}
