/*
 * Dagger factory for GoogleRemoteConfig, which has no dependencies; the factory is shared, but
 * each get() builds a new config.
 */
package com.obletix.config.google;

import dagger.internal.Factory;

public final class GoogleRemoteConfig_Factory implements Factory<GoogleRemoteConfig> {
  @Override
  public GoogleRemoteConfig get() {
    return newInstance();
  }

  public static GoogleRemoteConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleRemoteConfig newInstance() {
    return new GoogleRemoteConfig();
  }

  /**
   * The shared factory is created only when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final GoogleRemoteConfig_Factory INSTANCE = new GoogleRemoteConfig_Factory();
  }
}
