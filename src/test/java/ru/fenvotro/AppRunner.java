package ru.fenvotro;

import org.junit.Test;

import ru.fenvotro.views.start_app.StartActivity;

/**
 * Starts the app as its users do: the launcher activity, StartActivity, against the stub server,
 * and prints what the screen shows. Run by the README's start command; the test run leaves it out.
 */
public class AppRunner extends AppTest {

    @Test
    public void run() {
        StartActivity activity = startApp();
        System.out.println("Stub server: " + mServer.url());
        System.out.println("Screen " + current(activity).getClass().getSimpleName() + ":");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
