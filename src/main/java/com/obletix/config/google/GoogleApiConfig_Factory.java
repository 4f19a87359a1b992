/*
 * Dependency-free Dagger factory for GoogleApiConfig; get() and newInstance() both return a new
 * config on every call.
 */
package com.obletix.config.google;

import dagger.internal.Factory;

public final class GoogleApiConfig_Factory implements Factory<GoogleApiConfig> {
  @Override
  public GoogleApiConfig get() {
    return newInstance();
  }

  public static GoogleApiConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleApiConfig newInstance() {
    return new GoogleApiConfig();
  }

  /**
   * The holder keeps a single factory, which the JVM creates lazily on first use.
   */
  private static final class InstanceHolder {
    private static final GoogleApiConfig_Factory INSTANCE = new GoogleApiConfig_Factory();
  }
}
