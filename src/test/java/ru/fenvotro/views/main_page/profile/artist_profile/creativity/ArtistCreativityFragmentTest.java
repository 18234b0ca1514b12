/*
 * Covers the creativity page of the artist profile. Each of four settings is opened with its own
 * edit button and sent with the shared save button, and each save has its own success message. A
 * second login then checks what the server kept. Spinner position 1 is the musician kind, which
 * shows the instrument row, and position 0 hides it again. The checks test shows that an empty
 * instrument or genre is refused on the client, that focus turns the instrument error off and back
 * on, and that the registered values stay untouched.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.profile.artist_profile.ArtistProfileTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ArtistCreativityFragmentTest extends ArtistProfileTestBase {

    /**
     * J34: creativity, instrument, genre and the orderable flag are each saved; a new login shows
     * them; back to "Артист", the instrument row goes.
     */
    @Test
    public void artistChangesCreativityInstrumentGenreAndOrderable() throws Exception {
        // The account is registered as "artist", so the instrument row is not shown at the start.
        registerArtist("artist");
        MainPageActivity page = openCreativityTab();
        View view = find(page, ArtistCreativityFragment.class).getView();

        view.findViewById(R.id.edit_creativity).performClick();
        ((Spinner) view.findViewById(R.id.creativity_spinner)).setSelection(1);
        view.findViewById(R.id.save).performClick();
        assertEquals("Вид творчества изменён", dialogMessage(page, "success_operation"));
        // After the switch to position 1, which is "Музыкант", the instrument row has to appear.
        assertEquals(View.VISIBLE, view.findViewById(R.id.instrument_layout).getVisibility());

        view.findViewById(R.id.edit_instrument).performClick();
        ((EditText) view.findViewById(R.id.instrument)).setText("Скрипка");
        view.findViewById(R.id.save).performClick();
        assertEquals("Инструмент изменён", dialogMessage(page, "success_operation"));

        view.findViewById(R.id.edit_genre).performClick();
        ((EditText) view.findViewById(R.id.genre)).setText("Джаз");
        view.findViewById(R.id.save).performClick();
        assertEquals("Жанр изменён", dialogMessage(page, "success_operation"));

        view.findViewById(R.id.edit_ordered).performClick();
        // One click flips the switch, and the later login expects it to be on.
        view.findViewById(R.id.ordered_switch).performClick();
        view.findViewById(R.id.save).performClick();
        assertEquals("Возможность заказа выступления изменена", dialogMessage(page, "success_operation"));

        // A second login with no saved session reads back what the server stored.
        MainPageActivity second = openCreativityTab();
        View again = find(second, ArtistCreativityFragment.class).getView();
        assertEquals("Музыкант", ((Spinner) again.findViewById(R.id.creativity_spinner)).getSelectedItem());
        assertEquals("Скрипка", ((EditText) again.findViewById(R.id.instrument)).getText().toString());
        assertEquals("Джаз", ((EditText) again.findViewById(R.id.genre)).getText().toString());
        assertTrue(((SwitchCompat) again.findViewById(R.id.ordered_switch)).isChecked());

        // Position 0 switches back to the kind without an instrument.
        again.findViewById(R.id.edit_creativity).performClick();
        ((Spinner) again.findViewById(R.id.creativity_spinner)).setSelection(0);
        again.findViewById(R.id.save).performClick();
        assertEquals("Вид творчества изменён", dialogMessage(second, "success_operation"));
        // The instrument title, field and edit button must all be GONE, not just hidden.
        for (int id : new int[]{R.id.instrument_title, R.id.instrument_layout, R.id.edit_instrument}) {
            assertEquals(View.GONE, again.findViewById(id).getVisibility());
        }
    }

    /** Instrument and genre must not be empty: the field shows the error, nothing is sent. */
    @Test
    public void instrumentAndGenreChecks() throws Exception {
        // The account is registered as a musician with "Гитара" and "Рок", the values the last
        // login expects to still be there.
        registerArtist("musician");
        MainPageActivity page = openCreativityTab();
        View view = find(page, ArtistCreativityFragment.class).getView();
        EditText instrument = view.findViewById(R.id.instrument);
        TextInputLayout instrumentLayout = view.findViewById(R.id.instrument_layout);

        view.findViewById(R.id.edit_instrument).performClick();
        instrument.setText("");
        view.findViewById(R.id.save).performClick();
        assertEquals("Укажите музыкальный инструмент", String.valueOf(instrumentLayout.getError()));

        view.findViewById(R.id.edit_genre).performClick();
        ((EditText) view.findViewById(R.id.genre)).setText("");
        view.findViewById(R.id.save).performClick();
        assertEquals("Укажите жанр", String.valueOf(((TextInputLayout) view.findViewById(R.id.genre_layout)).getError()));

        // The instrument is opened for editing again: focusing the field turns its error off, and
        // leaving the field sets it again.
        view.findViewById(R.id.edit_instrument).performClick();
        instrument.requestFocus();
        assertFalse(instrumentLayout.isErrorEnabled());
        instrument.clearFocus();
        assertEquals("Укажите музыкальный инструмент", String.valueOf(instrumentLayout.getError()));
        // No success dialog means neither of the empty values was sent.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("success_operation"));

        // A fresh login still shows the registered instrument and genre.
        View again = find(openCreativityTab(), ArtistCreativityFragment.class).getView();
        assertEquals("Гитара", ((EditText) again.findViewById(R.id.instrument)).getText().toString());
        assertEquals("Рок", ((EditText) again.findViewById(R.id.genre)).getText().toString());
    }
}
