/*
 * Dagger factory for GoogleAnalyticsConfig, which needs no dependencies, so one shared factory
 * instance answers every create() call.
 */
package com.obletix.config.google;

import dagger.internal.Factory;

public final class GoogleAnalyticsConfig_Factory implements Factory<GoogleAnalyticsConfig> {
  @Override
  public GoogleAnalyticsConfig get() {
    return newInstance();
  }

  public static GoogleAnalyticsConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleAnalyticsConfig newInstance() {
    return new GoogleAnalyticsConfig();
  }

  /**
   * The holder class defers building the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final GoogleAnalyticsConfig_Factory INSTANCE = new GoogleAnalyticsConfig_Factory();
  }
}
