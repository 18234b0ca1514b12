/*
 * Robolectric tests of the artist's second registration step, where the registration is sent.
 * openArtistStepTwo goes through the shared flow and fills step one, and addContact fills the
 * single link field for one network. The success test sends contacts, an invite id and both
 * consents, then expects the artist main page, a profile showing the entered data, and a login
 * with step one's password. The rules test covers the offline refusal, the two consent dialogs,
 * the email and invite checks, and a server refusal for an already registered phone.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.registration.RegistrationFlow;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArtistRegistrationStep2Test extends RegistrationFlow {

    /** J18: contacts, invite id and both consents sent -> the main page as an artist. */
    @Test
    public void artistRegistersAndGetsMainPage() {
        StartActivity activity = openArtistStepTwo();
        ((EditText) activity.findViewById(R.id.email)).setText("vanya@mail.ru");
        // The four networks share one input; addContact selects a network before typing into it.
        addContact(activity, R.id.address_vk_button, "vk.com/vanya");
        addContact(activity, R.id.address_fb_button, "facebook.com/vanya");
        addContact(activity, R.id.address_whats_app_button, "+79161112233");
        addContact(activity, R.id.address_tlg_button, "@vanya");
        ((EditText) activity.findViewById(R.id.invite)).setText("42");
        activity.findViewById(R.id.personalDataAgreement).performClick();
        activity.findViewById(R.id.musicianContract).performClick();
        activity.findViewById(R.id.confirm_button).performClick();

        // openMainPage takes the activity started from the start screen as the main page.
        MainPageActivity mainPage = openMainPage(activity);
        // The work-area tab is looked up as a sign of an artist's main page.
        assertNotNull(mainPage.findViewById(R.id.work_area_item));
        mainPage.findViewById(R.id.profile_item).performClick();
        // The profile fills in asynchronously, and waiting for the email makes sure its values are
        // drawn before all texts are collected.
        waitFor(() -> texts(mainPage.getWindow().getDecorView()).contains("vanya@mail.ru"));
        List<String> shown = texts(mainPage.getWindow().getDecorView());
        // The birthday appears as "05.03.1990". The Facebook and Telegram links are not in the
        // expected list.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Иван", "Петров", "Ваня", "05.03.1990",
                "Россия", "Москва", E164, "vk.com/vanya", "+79161112233", "Гитара", "Рок")));
        // Step one's password is the account's password.
        assertNotNull(logIn(PHONE, PASSWORD));
    }

    /** Artist step two checks in their order (two consents, email, invite id), and a refused phone. */
    @Test
    public void artistStepTwoRules() throws Exception {
        // Someone else registers the phone meanwhile: the server refuses.
        registerOnServer("LISTENER", E164, "other1");
        // The phone is registered on the server before the flow starts, so every local check can
        // pass while the final send is refused.
        StartActivity activity = openArtistStepTwo();
        View send = activity.findViewById(R.id.confirm_button);
        EditText email = activity.findViewById(R.id.email);
        EditText invite = activity.findViewById(R.id.invite);

        // Without a network nothing is checked or sent.
        setOnline(false);
        // With the network off, sending shows the no-connection dialog before any consent or field
        // check runs.
        send.performClick();
        assertEquals("Нет подключения к интернету. Проверьте соединение и повторите попытку",
                dialogMessage(activity, "error_operation"));
        setOnline(true);

        send.performClick();
        // The consents are checked first, personal data before the contract, each with its own
        // dialog tag; ticking one lets the next check run.
        waitForDialog(activity, "check_personal_data");
        activity.findViewById(R.id.personalDataAgreement).performClick();
        send.performClick();
        waitForDialog(activity, "check_artist_contract");
        activity.findViewById(R.id.musicianContract).performClick();

        // Each value gets the same email error, and the value is the assertion message.
        for (String bad : new String[]{"", "vanya", "vanya@mail", "vanya@mail.r"}) {
            email.setText(bad);
            send.performClick();
            assertEquals(bad, "Некорректный адрес электронной почты", error(activity, R.id.email_layout));
        }
        email.setText("vanya@mail.ru");
        // A letter in the invite id fails the digits-only check once the email is valid.
        invite.setText("12a");
        send.performClick();
        assertEquals("ID пригласившего должен состоять только из цифр", error(activity, R.id.invite_layout));

        // Leaving the email field checks it; coming back hides the error.
        email.setText("vanya@");
        email.requestFocus();
        // Moving focus to the invite field leaves the email field, which triggers its check.
        invite.requestFocus();
        assertEquals("Некорректный адрес электронной почты", error(activity, R.id.email_layout));
        email.requestFocus();
        assertNull(error(activity, R.id.email_layout));

        // One field serves the four networks: each shows its own value.
        addContact(activity, R.id.address_vk_button, "vk.com/vanya");
        // Telegram has no value yet, so the shared field is empty. Switching back to VK restores
        // that network's stored link.
        activity.findViewById(R.id.address_tlg_button).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.social_net_value)).getText().toString());
        activity.findViewById(R.id.address_vk_button).performClick();
        assertEquals("vk.com/vanya", ((EditText) activity.findViewById(R.id.social_net_value)).getText().toString());

        // The invite id is optional.
        email.setText("vanya@mail.ru");
        invite.setText("");
        send.performClick();
        // An empty invite id passes, so the request is sent. The server refuses the registered
        // phone, a generic failure dialog shows, and no activity is started.
        assertEquals("Не удалось выполнить запрос", dialogMessage(activity, "error_operation"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Fills and confirms artist step one, then waits until step two is the current screen.
     */
    private StartActivity openArtistStepTwo() {
        StartActivity activity = openArtistForm();
        fillArtistStepOne(activity);
        activity.findViewById(R.id.confirm_button).performClick();
        waitForScreen(activity, RegistrationArtistFragmentStep_2.class);
        return activity;
    }

    /** Opens the field of the network, types the link and adds it. */
    private static void addContact(StartActivity activity, int networkButton, String value) {
        // Selecting the network points the shared field at that network. The set button stores the
        // typed link for it.
        activity.findViewById(networkButton).performClick();
        ((EditText) activity.findViewById(R.id.social_net_value)).setText(value);
        activity.findViewById(R.id.set_address_value_button).performClick();
    }
}
