/*
 * Supplies AndroidDeviceConfig objects without dependencies; create() returns one factory that the
 * nested holder class builds on first use, and get() constructs a new config on each call.
 */
package com.obletix.config.android;

import dagger.internal.Factory;

public final class AndroidDeviceConfig_Factory implements Factory<AndroidDeviceConfig> {
  @Override
  public AndroidDeviceConfig get() {
    return newInstance();
  }

  public static AndroidDeviceConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidDeviceConfig newInstance() {
    return new AndroidDeviceConfig();
  }

  private static final class InstanceHolder {
    private static final AndroidDeviceConfig_Factory INSTANCE = new AndroidDeviceConfig_Factory();
  }
}
