package ru.fenvotro.views.authorization;

import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.junit.Assert.assertFalse;

public class PhoneLoginTest extends AppTest {

    /** J6: a registered listener logs in with phone and password and gets the main page. */
    @Test
    public void listenerLogsInWithPhoneAndPassword() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1", "country", "Россия", "city", "Москва", "email", "a@b.ru");
        MainPageActivity mainPage = logIn("9161234567", "secret1");
        assertFalse(mainPage.isFinishing());
    }
}
