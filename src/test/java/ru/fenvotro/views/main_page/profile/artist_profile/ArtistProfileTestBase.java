package ru.fenvotro.views.main_page.profile.artist_profile;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

/**
 * Artist profile tab tests: an artist on the stub server, signed in, on the profile tab (the
 * device's gallery and camera answer through AppTest).
 */
public abstract class ArtistProfileTestBase extends AppTest {

    protected static final String PHONE = "9161234567";
    protected static final String PASSWORD = "secret1";

    /** An artist as the registration screens leave one on the server ("artist" or "musician"). */
    protected void registerArtist(String creativity) throws Exception {
        registerOnServer("ARTIST", "+7" + PHONE, PASSWORD, "name", "Иван", "surname", "Петров",
                "nickname", "Ваня", "birthday", "1990-05-17", "country", "Россия", "city", "Москва",
                "email", "ivan@mail.ru", "creativity", creativity,
                "instrument", "musician".equals(creativity) ? "Гитара" : "", "genre", "Рок");
    }

    /** Logs in (with no saved session) and opens the profile item of the bottom navigation: tab 0 of the pager. */
    protected MainPageActivity openProfileTab() {
        MainPageActivity page = logInElsewhere(PHONE, PASSWORD);
        page.findViewById(R.id.profile_item).performClick();
        waitFor(() -> page.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The profile tab, then the user taps the pager's second tab: the creativity page. */
    protected MainPageActivity openCreativityTab() {
        MainPageActivity page = openProfileTab();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        return page;
    }
}
