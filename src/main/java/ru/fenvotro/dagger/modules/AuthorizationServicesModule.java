/*
 * Dagger module that builds a new VkAuthorizationUtils from the graph's Context each time one is
 * requested.
 */
package ru.fenvotro.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ru.fenvotro.utils.VkAuthorizationUtils;

@Module
public class AuthorizationServicesModule {

    @Provides
    public VkAuthorizationUtils VkInit(Context context) {
        return new VkAuthorizationUtils(context);
    }

}
