/*
 * Dagger factory for GoogleUpdateConfig, which has no dependencies; the factory is shared, but
 * each get() builds a new config.
 */
package com.obletix.config.google;

import dagger.internal.Factory;

public final class GoogleUpdateConfig_Factory implements Factory<GoogleUpdateConfig> {
  @Override
  public GoogleUpdateConfig get() {
    return newInstance();
  }

  public static GoogleUpdateConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleUpdateConfig newInstance() {
    return new GoogleUpdateConfig();
  }

  /**
   * The shared factory is created only when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final GoogleUpdateConfig_Factory INSTANCE = new GoogleUpdateConfig_Factory();
  }
}
