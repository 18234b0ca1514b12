/*
 * Runs the artist's finance tab through the whole app against the stub server.
 * earnFromPerformanceWithDonation is the shared setup: an artist performs, a second logged-in
 * listener makes a paid donation, and the artist stops. The amount it returns is the figure that
 * later assertions compare the balance, total and monthly values against. openFinance has to run
 * on a logged-in page, because it goes through the bottom navigation to the profile and selects
 * the finance tab. The validation tests stay with client-side field errors until one valid amount
 * is sent, and then the server's answer is checked.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.artist_work_area.ArtistWorkAreaTest;
import ru.fenvotro.views.main_page.perfomance.ActiveArtistsIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ArtistFinanceTest extends AppTest {

    /**
     * Phone numbers as they are typed at login, without the country code; registration adds "+7"
     * in front of them.
     */
    private static final String ARTIST = "9161112233";
    private static final String LISTENER = "9165554433";

    /**
     * The artist performs, a listener nearby donates 1000 (paid) from the artist's profile on the
     * map, the artist stops. Returns the money the stop showed.
     */
    private String earnFromPerformanceWithDonation() throws Exception {
        // The artist must already be performing before the listener polls, or the map has no
        // marker to tap.
        MainPageActivity artist = logInArtist();
        ArtistWorkAreaTest.openWorkArea(artist);
        ArtistWorkAreaTest.startPerformance(artist);

        // The listener account is created straight on the stub server, so no registration screens
        // take part.
        registerOnServer("LISTENER", "+7" + LISTENER, "secret2", "country", "Россия", "city", "Москва", "email", "l@b.ru");
        MainPageActivity listener = logInElsewhere(LISTENER, "secret2");
        listener.findViewById(R.id.performance_item).performClick();
        // One run of the active-artists service is what puts the performing artist's marker on the
        // listener's map.
        runService(listener, ActiveArtistsIntentService.class);
        waitFor(() -> !markersOf(listener, 1).isEmpty());
        markersOf(listener, 1).get(0).performClick();
        waitFor(() -> listener.findViewById(R.id.donateButton).isShown());
        // Donations are answered as paid from this point on, so the 1000 becomes part of what the
        // artist earned.
        mServer.setDonatePaid(true);
        donate(listener, "1000");
        // The donation has to be confirmed before the artist stops, so that the amount reported at
        // the stop includes it.
        dialog(listener, "success_operation");

        artist.findViewById(R.id.stop_performance_button).performClick();
        TextView earned = artist.findViewById(R.id.earned_money);
        // Wait until the prefixed text has arrived, because a partial text would give a wrong
        // substring.
        waitFor(() -> earned.getText().toString().startsWith("Заработано за выступление: "));
        // Only the part after the prefix is kept, so "Заработано за выступление: 1000" gives
        // "1000".
        return earned.getText().toString().substring("Заработано за выступление: ".length());
    }

    /** Opens the profile's finance tab and returns its view. */
    private static View openFinance(MainPageActivity artist) {
        artist.findViewById(R.id.profile_item).performClick();
        waitFor(() -> true);
        ((TabLayout) artist.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Index 2 of the tab layout is the finance tab; the fragment is looked up by its class so
        // its views can be searched.
        return find(artist, ArtistFinanceFragment.class).getView();
    }

    /** J37: the finance tab shows what the artist's performance and the donation brought. */
    @Test
    public void financeTabShowsFiguresAfterPerformance() throws Exception {
        String earned = earnFromPerformanceWithDonation();
        // Checked as at least 1000, not exactly 1000, because the donation is a lower bound on
        // what was earned.
        assertTrue(Integer.parseInt(earned) >= 1000);

        // A fresh login reads the figures back from the server rather than from the session that
        // earned them.
        View finance = openFinance(logInElsewhere(ARTIST, "secret1"));
        // Only the form dd.mm.yyyy is checked, so any registration date passes.
        assertTrue(text(finance, R.id.registration_date).matches("Дата регистрации: \\d\\d\\.\\d\\d\\.\\d{4}"));
        assertEquals("Баланс: " + earned, text(finance, R.id.balance));
        assertEquals("Заработано всего: " + earned, text(finance, R.id.earned));
        assertEquals("Выведено всего: 0", text(finance, R.id.derived));
        assertEquals("Выступлений: 1", text(finance, R.id.performances));
        // The monthly figure shows a decimal part: an earned value of "1000" is expected here as
        // "1000.0".
        assertEquals("Заработано за месяц: " + earned + ".0", text(finance, R.id.money));
        // No card has been linked in this test, so the field is empty.
        assertEquals("", text(finance, R.id.linked_card));
    }

    /** J38: a 16-digit card is linked, shown, and there on the next login. */
    @Test
    public void linkCardShowsAndKeepsNumber() throws Exception {
        MainPageActivity artist = logInArtist();
        View finance = openFinance(artist);
        finance.findViewById(R.id.link_card_button).performClick();
        // The link dialog has its own button with the same id as the tab's button, so the lookup
        // goes through the dialog.
        DialogFragment link = dialog(artist, "link_card_dialog_tag");
        ((EditText) link.getDialog().findViewById(R.id.card_number)).setText("4276123456781234");
        link.getDialog().findViewById(R.id.link_card_button).performClick();

        dialog(artist, "success_operation");
        // The number shows on the tab at once, and the second login below proves the server kept
        // it.
        assertEquals("4276123456781234", text(finance, R.id.linked_card));
        View again = openFinance(logInElsewhere(ARTIST, "secret1"));
        assertEquals("4276123456781234", text(again, R.id.linked_card));
    }

    /** J39: with the balance from a performance, withdrawing 500 succeeds. */
    @Test
    public void withdrawFromBalanceSucceeds() throws Exception {
        // The balance is at least 1000, so the withdrawal of 500 stays within it.
        earnFromPerformanceWithDonation();
        MainPageActivity artist = logInElsewhere(ARTIST, "secret1");
        openFinance(artist).findViewById(R.id.derive_button).performClick();
        DialogFragment withdraw = dialog(artist, "withdraw_money_dialog_tag");
        ((EditText) withdraw.getDialog().findViewById(R.id.amount)).setText("500");
        withdraw.getDialog().findViewById(R.id.withdraw_button).performClick();

        dialog(artist, "success_operation");
        // After the success dialog, the withdraw dialog has to close by itself.
        waitFor(() -> artist.getSupportFragmentManager().findFragmentByTag("withdraw_money_dialog_tag") == null);
    }

    /** Card numbers under 16 characters get the field error and are not sent. */
    @Test
    public void shortCardNumberIsRefused() throws Exception {
        MainPageActivity artist = logInArtist();
        View finance = openFinance(artist);
        finance.findViewById(R.id.link_card_button).performClick();
        DialogFragment link = dialog(artist, "link_card_dialog_tag");
        TextInputLayout layout = link.getDialog().findViewById(R.id.card_number_layout);
        // Both inputs fall short of 16 characters: the empty string, and 15 digits, which is one
        // short.
        for (String number : new String[]{"", "427612345678123"}) {
            // The error is reset so that each pass checks only the error set for its own input.
            layout.setError(null);
            ((EditText) link.getDialog().findViewById(R.id.card_number)).setText(number);
            link.getDialog().findViewById(R.id.link_card_button).performClick();
            waitFor(() -> true);
            // The input serves as the assertion message, which names the case that failed.
            assertEquals(number, "Номер карты должен содержать не менее 16 цифр", String.valueOf(layout.getError()));
        }
        // No success dialog, and no card shown, means nothing reached the server.
        assertNull(artist.getSupportFragmentManager().findFragmentByTag("success_operation"));
        assertEquals("", text(finance, R.id.linked_card));
    }

    /** Under 500 (or not a number): field error; 500 and more than the balance: the server refuses. */
    @Test
    public void withdrawNeedsMinimumAndBalance() throws Exception {
        // Nothing is earned in this test, so 500 passes the field check but the server refuses it.
        MainPageActivity artist = logInArtist();
        View finance = openFinance(artist);
        finance.findViewById(R.id.derive_button).performClick();
        DialogFragment withdraw = dialog(artist, "withdraw_money_dialog_tag");
        TextInputLayout layout = withdraw.getDialog().findViewById(R.id.amount_layout);
        EditText amount = withdraw.getDialog().findViewById(R.id.amount);
        // "499.99" is just under the minimum; the empty string and "abc" are not numbers and get
        // the same message.
        for (String sum : new String[]{"499.99", "", "abc"}) {
            layout.setError(null);
            amount.setText(sum);
            withdraw.getDialog().findViewById(R.id.withdraw_button).performClick();
            waitFor(() -> true);
            assertEquals(sum, "Минимальная сумма вывода — 500", String.valueOf(layout.getError()));
        }

        amount.setText("500");
        withdraw.getDialog().findViewById(R.id.withdraw_button).performClick();
        // The server's refusal brings the error dialog, while the withdraw dialog stays open for
        // another try.
        dialog(artist, "error_operation");
        List<Fragment> shown = artist.getSupportFragmentManager().getFragments();
        assertTrue(shown.contains(withdraw));
        assertNull(artist.getSupportFragmentManager().findFragmentByTag("success_operation"));
    }
}
