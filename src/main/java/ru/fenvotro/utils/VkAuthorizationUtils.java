package ru.fenvotro.utils;

import android.app.Activity;
import android.content.Context;

import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;

/**
 * Вход через vk. The SDK is initialised once, in MusicBoomApplication.onCreate (VKSdk.initialize
 * accepts only a call from there); the result comes back to the activity's onActivityResult.
 */
public class VkAuthorizationUtils {

    public VkAuthorizationUtils(Context context) {
    }

    /**
     * Asks for the email scope, so the token carries the user's email.
     */
    public void getLogin(Activity activity) {
        VKSdk.login(activity, VKScope.EMAIL);
    }
}
