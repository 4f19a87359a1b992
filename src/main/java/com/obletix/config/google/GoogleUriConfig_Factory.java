/*
 * Dependency-free Dagger factory for GoogleUriConfig; get() and newInstance() both return a new
 * config on every call.
 */
package com.obletix.config.google;

import dagger.internal.Factory;

public final class GoogleUriConfig_Factory implements Factory<GoogleUriConfig> {
  @Override
  public GoogleUriConfig get() {
    return newInstance();
  }

  public static GoogleUriConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleUriConfig newInstance() {
    return new GoogleUriConfig();
  }

  /**
   * The holder keeps a single factory, which the JVM creates lazily on first use.
   */
  private static final class InstanceHolder {
    private static final GoogleUriConfig_Factory INSTANCE = new GoogleUriConfig_Factory();
  }
}
