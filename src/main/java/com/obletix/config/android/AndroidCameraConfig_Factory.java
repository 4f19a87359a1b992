/*
 * Supplies AndroidCameraConfig objects, which need no dependencies; create() returns a single
 * shared factory, and get() and newInstance() each construct a new config.
 */
package com.obletix.config.android;

import dagger.internal.Factory;

public final class AndroidCameraConfig_Factory implements Factory<AndroidCameraConfig> {
  @Override
  public AndroidCameraConfig get() {
    return newInstance();
  }

  public static AndroidCameraConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidCameraConfig newInstance() {
    return new AndroidCameraConfig();
  }

  private static final class InstanceHolder {
    private static final AndroidCameraConfig_Factory INSTANCE = new AndroidCameraConfig_Factory();
  }
}
