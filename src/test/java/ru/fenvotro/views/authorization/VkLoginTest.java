package ru.fenvotro.views.authorization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class VkLoginTest extends AppTest {

    /** J8: a VK account registered on the server signs in straight to the main page. */
    @Test
    public void registeredAccountOpensMainPage() throws Exception {
        registerOnServer("LISTENER", "+79161230002", "secret1", "country", "Россия", "city", "Москва",
                "email", "maria@vk.ru", "provider", "vk", "token", "vk-token-1002", "social_id", "1002");
        assertFalse(openMainPage(signInWithVk("1002", "maria@vk.ru")).isFinishing());
    }

    /** J8: an unknown VK account: its profile comes from users.get and the phone check opens with it. */
    @Test
    public void unknownAccountFetchesProfileAndOpensPhoneCheck() throws Exception {
        StartActivity start = signInWithVk("1001", "ivan@vk.ru");
        Bundle args = waitForScreen(start, CheckPhoneFragment.class).getArguments();
        assertEquals("Иван", args.getString("name"));
        assertEquals("Петров", args.getString("surname"));
        assertEquals("12.3.1990", args.getString("birthday"));
        assertEquals("Москва", args.getString("city"));
        assertEquals("Россия", args.getString("country"));
        assertEquals("ivan@vk.ru", args.getString("email"));
        assertEquals("vk", args.getString("provider"));
        assertEquals("1001", args.getString(CheckPhoneFragment.SOCIAL_ID_EXTRA));
        assertEquals("vk-token-1001", args.getString(CheckPhoneFragment.ACCESS_TOKEN_EXTRA));
    }

    /**
     * Starts the app and taps VK on the login screen; VK's login activity answers as VK's login
     * page does when the user signs in: the token's parameters, then RESULT_OK to the app.
     */
    private StartActivity signInWithVk(String userId, String email) {
        StartActivity start = openLogin();
        start.findViewById(R.id.sign_in_vk).performClick();
        Intent login = waitForStarted(start, VKServiceActivity.class);
        VKServiceActivity vk = Robolectric.buildActivity(VKServiceActivity.class, login).setup().get();
        vk.onActivityResultPublic(VKServiceActivity.VKServiceType.Authorization.getOuterCode(), Activity.RESULT_OK,
                new Intent().putExtra(VKAccessToken.ACCESS_TOKEN, "vk-token-" + userId)
                        .putExtra(VKAccessToken.USER_ID, userId)
                        .putExtra(VKAccessToken.EMAIL, email));
        shadowOf(start).receiveResult(login, shadowOf(vk).getResultCode(), shadowOf(vk).getResultIntent());
        return start;
    }
}
