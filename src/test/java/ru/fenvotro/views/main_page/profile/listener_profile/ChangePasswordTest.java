/*
 * Robolectric tests of the listener's change-password dialog, built on AppTest helpers that
 * register an account on the test server, log in, and wait for screens and dialogs. Each test
 * registers the same phone with "secret1" and opens the dialog from the profile's change-password
 * button. It fills the three fields with type and presses the change button, and errors reads back
 * the three field messages in order. Results are checked through the dialog fragments that appear,
 * or by logging in elsewhere with the old or new password, which shows whether a request reached
 * the server.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import android.app.Dialog;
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

public class ChangePasswordTest extends AppTest {

    /** J42: current, new and confirmed password -> success dialog; the new password then logs in. */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1");
        MainPageActivity page = logIn("9161234567", "secret1");
        // openDialog waits for the profile screen of this page, so it needs the logged-in page
        // that logIn returns.
        Dialog dialog = openDialog(page);

        type(dialog, "secret1", "secret2", "secret2");
        dialog.findViewById(R.id.change).performClick();
        assertTrue(waitForDialog(page, "success_operation").contains("Пароль изменён"));
        // The change dialog's fragment carries the tag "change_avatar_dialog", so its absence
        // means the dialog was dismissed after the success.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("change_avatar_dialog"));

        // On another phone (no saved session) the new password opens the main page.
        logInElsewhere("9161234567", "secret2");
    }

    /** Field checks: each field on leaving it, then on submit in order current, new, confirmation; nothing is sent. */
    @Test
    public void passwordFieldChecks() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1");
        MainPageActivity page = logIn("9161234567", "secret1");
        Dialog dialog = openDialog(page);

        // The first two fields hold five characters, one below the six-character minimum, and the
        // confirmation is empty. Moving focus through every field and on to the button leaves each
        // field in turn, so each one gets its leave-field check.
        type(dialog, "12345", "12345", "");
        dialog.findViewById(R.id.current_password).requestFocus();
        dialog.findViewById(R.id.new_password).requestFocus();
        dialog.findViewById(R.id.confirm_new_password).requestFocus();
        dialog.findViewById(R.id.change).requestFocus();
        assertEquals(Arrays.asList("Пароль должен быть не короче 6 символов", "Пароль должен быть не короче 6 символов",
                "Пароли не совпадают"), errors(dialog));
        // Coming back to the new-password field clears only that field's error; the other two keep
        // theirs.
        dialog.findViewById(R.id.new_password).requestFocus();
        assertEquals(Arrays.asList("Пароль должен быть не короче 6 символов", null, "Пароли не совпадают"), errors(dialog));

        // Each row is current, new, confirmation, then the expected error of each of the three
        // layouts. Only the first failing field in submit order gets an error. In row two, for
        // example, the confirmation "1234567" also differs from "12345", yet only the new-password
        // error shows.
        String[][] cases = {
                {"12345", "secret2", "secret2", "Пароль должен быть не короче 6 символов", null, null},
                {"secret1", "12345", "1234567", null, "Пароль должен быть не короче 6 символов", null},
                {"secret1", "secret2", "secret3", null, null, "Пароли не совпадают"},
                {"secret1", "secret2", "", null, null, "Пароли не совпадают"},
        };
        // Focus rests on the button, so setting texts inside the loop leaves no field and fires no
        // leave-field check.
        dialog.findViewById(R.id.change).requestFocus();
        for (String[] c : cases) {
            // Disabling the error clears the messages left by the previous row, so each row's
            // expectation stands on its own.
            for (int layout : new int[]{R.id.current_password_layout, R.id.new_password_layout, R.id.confirm_new_password_layout}) {
                ((TextInputLayout) dialog.findViewById(layout)).setErrorEnabled(false);
            }
            type(dialog, c[0], c[1], c[2]);
            dialog.findViewById(R.id.change).performClick();
            // The row itself is the assertion message, so a failure names its case.
            assertEquals(Arrays.toString(c), Arrays.asList(c[3], c[4], c[5]), errors(dialog));
        }
        // None of them reached the server: the old password still logs in.
        logInElsewhere("9161234567", "secret1");
    }

    /** A wrong current password: the server refuses, the fail dialog shows and the change dialog stays. */
    @Test
    public void wrongCurrentPasswordShowsFailDialog() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1");
        MainPageActivity page = logIn("9161234567", "secret1");
        Dialog dialog = openDialog(page);

        // "secret9" passes the local checks (six characters, matching confirmation), so the
        // request is sent and the server's refusal is what gets tested.
        type(dialog, "secret9", "secret2", "secret2");
        dialog.findViewById(R.id.change).performClick();
        waitForDialog(page, "error_operation");
        assertTrue(dialog.isShowing());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("success_operation"));
    }

    /**
     * Waits for the page's profile fragment, clicks its change-password button and returns the
     * Dialog held by the fragment tagged "change_avatar_dialog".
     */
    private static Dialog openDialog(MainPageActivity page) {
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();
        profile.findViewById(R.id.change_password_button).performClick();
        return dialog(page, "change_avatar_dialog").getDialog();
    }

    /**
     * Sets the three texts directly, without moving focus, so no leave-field check runs here.
     */
    private static void type(Dialog dialog, String current, String changed, String confirmed) {
        ((EditText) dialog.findViewById(R.id.current_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.new_password)).setText(changed);
        ((EditText) dialog.findViewById(R.id.confirm_new_password)).setText(confirmed);
    }

    /**
     * Reads the errors from the dialog window's decor view, because the dialog's views are not in
     * the activity's hierarchy. A layout without an error contributes null, and the order is
     * always current, new, confirmation.
     */
    private static java.util.List<String> errors(Dialog dialog) {
        java.util.List<String> errors = new java.util.ArrayList<>();
        for (int layout : new int[]{R.id.current_password_layout, R.id.new_password_layout, R.id.confirm_new_password_layout}) {
            errors.add(error(dialog.getWindow().getDecorView(), layout));
        }
        return errors;
    }
}
