/*
 * Dagger factory that sends every get call to the module's provideNetworkUtils, so each call
 * yields whatever new instance the module builds.
 */
package ru.fenvotro.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenvotro.utils.NetworkUtils;

public final class NetworkUtilsModule_ProvideNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final NetworkUtilsModule module;

  public NetworkUtilsModule_ProvideNetworkUtilsFactory(NetworkUtilsModule module) {
    this.module = module;
  }

  @Override
  public NetworkUtils get() {
    // A null from the module fails here with an exception carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkUtils> create(NetworkUtilsModule module) {
    return new NetworkUtilsModule_ProvideNetworkUtilsFactory(module);
  }
}
