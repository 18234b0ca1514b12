/*
 * Dagger factory that makes a VkAuthorizationUtils by pulling a Context from its provider and
 * passing it to the module's VkInit on every get call. The static create method wires a module and
 * a Context provider into a new factory, and no instance is cached between calls.
 */
package ru.fenvotro.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvotro.utils.VkAuthorizationUtils;

public final class AuthorizationServicesModule_VkInitFactory implements Factory<VkAuthorizationUtils> {
  private final AuthorizationServicesModule module;

  private final Provider<Context> contextProvider;

  public AuthorizationServicesModule_VkInitFactory(AuthorizationServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VkAuthorizationUtils get() {
    // If VkInit returns null, this check throws with the message below, so the null never reaches
    // an injection site.
    return Preconditions.checkNotNull(
        module.VkInit(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VkAuthorizationUtils> create(AuthorizationServicesModule module, Provider<Context> contextProvider) {
    return new AuthorizationServicesModule_VkInitFactory(module, contextProvider);
  }
}
