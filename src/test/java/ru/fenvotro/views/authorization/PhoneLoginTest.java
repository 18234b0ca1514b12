/*
 * Tests logging in with a phone number and password. A registered listener reaches a main page
 * whose bottom navigation has the listener's locator and finance items. The login form rejects
 * empty or malformed input field by field, and a wrong password still brings up the fail dialog.
 * The submit helper fills both fields, taps log in and reads back the error text of one chosen
 * field layout.
 */
package ru.fenvotro.views.authorization;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PhoneLoginTest extends AppTest {

    /** J6: a registered listener logs in with phone and password and gets the listener's main page. */
    @Test
    public void listenerLogsInWithPhoneAndPassword() throws Exception {
        MainPageActivity mainPage = logInListener();
        assertFalse(mainPage.isFinishing());
        BottomNavigationView navigation = mainPage.findViewById(R.id.bottom_navigation);
        // Locator and finance items are the listener's entries in the bottom navigation.
        assertNotNull(navigation.getMenu().findItem(R.id.locator_item));
        assertNotNull(navigation.getMenu().findItem(R.id.finance_item));
    }

    /** The form's checks each show their error and send nothing; a wrong password shows the fail dialog. */
    @Test
    public void loginChecksAndWrongPassword() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1");
        StartActivity start = openLogin();

        // Each call types both fields again, so one case's input does not carry into the next; the
        // first two cases read the phone field's error, the next two the password field's.
        assertEquals(start.getString(R.string.authorization_enter_phone_number), submit(start, "", "secret1", R.id.login_layout));
        assertEquals(start.getString(R.string.registration_invalid_phone_number), submit(start, "12345", "secret1", R.id.login_layout));
        assertEquals(start.getString(R.string.authorization_enter_password_number), submit(start, "9161234567", "", R.id.password_layout));
        assertEquals(start.getString(R.string.authorization_short_password), submit(start, "9161234567", "12345", R.id.password_layout));
        // None of the four rejected forms brought up the error dialog.
        assertNull(start.getSupportFragmentManager().findFragmentByTag("error_operation"));

        // This password is long enough to pass the form's own checks, so the rejection has to come
        // from the server.
        submit(start, "9161234567", "wrong12", R.id.password_layout);
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("error_operation") != null);
        // After a wrong password the user stays on the login screen, with no activity started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** Types the phone and password, taps log in: the error shown under the field. */
    private static String submit(StartActivity start, String phone, String password, int fieldLayout) {
        typePhone(start.findViewById(R.id.login_phone_number), phone);
        ((EditText) start.findViewById(R.id.password)).setText(password);
        start.findViewById(R.id.log_in_button).performClick();
        waitFor(() -> true);
        // String.valueOf turns a null error into the text "null", so a field with no error never
        // equals an expected message.
        return String.valueOf(((TextInputLayout) start.findViewById(fieldLayout)).getError());
    }
}
