/*
 * Dagger module that builds a new PermissionsUtils each time the graph asks for one, with no
 * scope.
 */
package ru.fenvotro.dagger.modules;

import dagger.Module;
import dagger.Provides;

import ru.fenvotro.utils.PermissionsUtils;

@Module
public class PermissionUtilsModule {

	@Provides
	public PermissionsUtils providePermissionUtils() {

		return new PermissionsUtils();
	}

}
