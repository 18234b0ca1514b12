package ru.fenvotro;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.vk.sdk.VKSdk;

import ru.fenvotro.dagger.components.AppComponent;
import ru.fenvotro.dagger.components.DaggerAppComponent;
import ru.fenvotro.dagger.modules.CommonModule;

public class MusicBoomApplication extends Application {

    private static MusicBoomApplication sApplication;

    private static AppComponent sComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // VKSdk.initialize accepts a call only from Application.onCreate; it reads com_vk_sdk_AppId.
        VKSdk.initialize(this);
        sComponent = DaggerAppComponent.builder()
                .commonModule(new CommonModule(this))
                .build();
    }

    /**
     * The component is built once, when the application starts, and holds the application context.
     */
    public static AppComponent getComponent(Context context) {
        return sComponent;
    }

    /**
     * Base URL of the app's server ("/" at the end); the "server_url" setting overrides the one
     * shipped in the resources.
     */
    public static String getServerUrl() {
        return PreferenceManager.getDefaultSharedPreferences(sApplication)
                .getString("server_url", sApplication.getString(R.string.server_url));
    }

    /**
     * Base URL of the VK API ("/" at the end); the "vk_api_url" setting overrides the shipped one.
     */
    public static String getVkApiUrl() {
        return PreferenceManager.getDefaultSharedPreferences(sApplication)
                .getString("vk_api_url", sApplication.getString(R.string.vk_api_url));
    }
}
