/*
 * Dagger factory that sends every get call to the module's providePermissionUtils and returns its
 * result. The static create method is how a module gets wrapped.
 */
package ru.fenvotro.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenvotro.utils.PermissionsUtils;

public final class PermissionUtilsModule_ProvidePermissionUtilsFactory implements Factory<PermissionsUtils> {
  private final PermissionUtilsModule module;

  public PermissionUtilsModule_ProvidePermissionUtilsFactory(PermissionUtilsModule module) {
    this.module = module;
  }

  @Override
  public PermissionsUtils get() {
    // A null from providePermissionUtils throws here with the message below.
    return Preconditions.checkNotNull(
        module.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsUtils> create(PermissionUtilsModule module) {
    return new PermissionUtilsModule_ProvidePermissionUtilsFactory(module);
  }
}
