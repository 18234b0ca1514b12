/*
 * Robolectric tests of the listener's registration form, reached through RegistrationFlow's step
 * one and role choice. The success test fills email, country and city, gives consent and expects
 * the main page with the listener profile showing those values and the confirmed phone. It also
 * checks that step one's password logs in. The rules test checks the order consent, country, city,
 * email on send, then the leave-field checks, the offline dialog and a server refusal for a phone
 * registered beforehand.
 */
package ru.fenvotro.views.registration.listener_registration;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;
import ru.fenvotro.views.registration.RegistrationFlow;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListenerRegistrationTest extends RegistrationFlow {

    /** J16: the listener form sent -> the main page as a listener, with what was entered. */
    @Test
    public void listenerRegistersAndGetsMainPage() {
        // fill takes its values in the order email, country, city.
        StartActivity activity = openListenerForm();
        fill(activity, "ivan@mail.ru", "Россия", "Москва");
        activity.findViewById(R.id.personalDataAgreement).performClick();
        activity.findViewById(R.id.end_registration_button).performClick();

        MainPageActivity mainPage = openMainPage(activity);
        waitForScreen(mainPage, ListenerProfileFragment.class);
        // Only the fragment container's texts are collected, so the values must come from the
        // profile screen itself.
        List<String> shown = texts(mainPage.findViewById(R.id.fragment_container));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(E164, "ivan@mail.ru", "Россия", "Москва")));
        // Step one's password is the account's password.
        assertFalse(logIn(PHONE, PASSWORD).isFinishing());
    }

    /** Listener form checks in their order (consent, country, city, email), and a refused phone. */
    @Test
    public void listenerFormRules() throws Exception {
        // Someone else registers the phone meanwhile: the server refuses.
        registerOnServer("LISTENER", E164, "other1");
        // The phone was registered before the form opened, so a send that passes every local check
        // is refused by the server.
        StartActivity activity = openListenerForm();
        View send = activity.findViewById(R.id.end_registration_button);

        send.performClick();
        // The consent is checked before any field, with its own dialog tag.
        waitForDialog(activity, "personal_data_dialog_tag");
        activity.findViewById(R.id.personalDataAgreement).performClick();

        send.performClick();
        // With all fields empty, only the country error is expected here, because country is
        // checked first.
        assertEquals("Укажите страну", error(activity, R.id.country_layout));
        fill(activity, "", "Россия", "");
        send.performClick();
        assertEquals("Укажите город", error(activity, R.id.city_layout));
        // Each bad value gets the same email error, and the value is the assertion message; the
        // last one contains a space.
        for (String bad : new String[]{"", "ivan", "ivan@mail", "ivan@mail.r", "iv an@mail.ru"}) {
            fill(activity, bad, "Россия", "Москва");
            send.performClick();
            assertEquals(bad, "Некорректный адрес электронной почты", error(activity, R.id.email_layout));
        }

        // Leaving a field checks it; coming back hides its error.
        fill(activity, "ivan@", "", "");
        // All three fields are bad. Each focus move leaves one field: email, then country, then
        // city, so each error shows in turn, and returning to email clears only its error.
        activity.findViewById(R.id.email).requestFocus();
        activity.findViewById(R.id.country).requestFocus();
        assertEquals("Некорректный адрес электронной почты", error(activity, R.id.email_layout));
        activity.findViewById(R.id.city).requestFocus();
        assertEquals("Укажите страну", error(activity, R.id.country_layout));
        activity.findViewById(R.id.email).requestFocus();
        assertEquals("Укажите город", error(activity, R.id.city_layout));
        assertNull(error(activity, R.id.email_layout));

        fill(activity, "ivan.petrov@mail.ru", "Россия", "Москва");
        // The form is valid, so only the missing network blocks it, with the no-connection dialog.
        setOnline(false);
        send.performClick();
        assertEquals("Нет подключения к интернету. Проверьте соединение и повторите попытку",
                dialogMessage(activity, "error_operation"));
        setOnline(true);
        send.performClick();
        // Back online, the request is sent and refused because the phone is already taken. The
        // generic failure dialog shows and no main page is started.
        assertEquals("Не удалось выполнить запрос", dialogMessage(activity, "error_operation"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Goes through step one and the role choice, picks the listener, and waits for the listener
     * form.
     */
    private StartActivity openListenerForm() {
        StartActivity activity = openRoleChoice();
        activity.findViewById(R.id.listener_button).performClick();
        waitForScreen(activity, RegistrationListenerFragmentStep_1.class);
        return activity;
    }

    /**
     * Sets the three texts directly, without moving focus, so no leave-field check runs here.
     */
    private static void fill(StartActivity activity, String email, String country, String city) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.country)).setText(country);
        ((EditText) activity.findViewById(R.id.city)).setText(city);
    }
}
