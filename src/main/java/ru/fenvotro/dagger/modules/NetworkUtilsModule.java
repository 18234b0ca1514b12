/*
 * Dagger module that returns a new NetworkUtils on each request, since the provider carries no
 * scope annotation.
 */
package ru.fenvotro.dagger.modules;

import dagger.Module;
import dagger.Provides;

import ru.fenvotro.utils.NetworkUtils;

@Module
public class NetworkUtilsModule {

	@Provides
	public NetworkUtils provideNetworkUtils() {

		return new NetworkUtils();
	}

}
