/*
 * Checks that the listener's finance tab counts the distinct artists the listener has supported.
 * The donations are made through direct server calls before the app logs in, so the app only has
 * to show the figure.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import org.json.JSONObject;
import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.junit.Assert.assertTrue;

public class ListenerFinanceTest extends AppTest {

    /** J43: the finance tab shows how many artists the listener has supported. */
    @Test
    public void financeTabShowsDonatedArtists() throws Exception {
        registerOnServer("ARTIST", "+79160000001", "artist1");
        registerOnServer("ARTIST", "+79160000002", "artist2");
        registerOnServer("LISTENER", "+79161234567", "secret1");
        // Earlier, on another phone, the listener paid donations to both artists (one of them twice).
        mServer.setDonatePaid(true);
        // One listener session is used to pay every donation.
        String session = callServer("authentication", new JSONObject().put("login", "+79161234567").put("password", "secret1"))
                .getString("sessionId");
        // Three donations go to two artists, the second artist being paid twice, so the expected
        // count is 2 and not 3.
        for (String artist : new String[]{"+79160000001", "+79160000002", "+79160000002"}) {
            // The password is chosen by the last digit of the number: "+79160000001" uses
            // "artist1", any other uses "artist2".
            long id = callServer("authentication", new JSONObject().put("login", artist).put("password", artist.endsWith("1") ? "artist1" : "artist2"))
                    .getJSONObject("user").getLong("id");
            // The recipient is the user id that the artist's own authentication returned.
            callServer("mapi/donate.transaction", new JSONObject().put("sessionId", session).put("recipient", id).put("sum", 100));
        }

        // At login the phone is typed without "+7".
        MainPageActivity page = logIn("9161234567", "secret1");
        page.findViewById(R.id.finance_item).performClick();
        ListenerFinanceFragment finance = waitForScreen(page, ListenerFinanceFragment.class);
        assertTrue(texts(finance.getView()).contains("Поддержано артистов: 2"));
    }
}
