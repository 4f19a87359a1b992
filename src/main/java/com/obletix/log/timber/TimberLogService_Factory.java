/*
 * Creates TimberLogService objects with no dependencies. create() returns a single factory that
 * the JVM builds when InstanceHolder is first accessed, and each get() constructs a new service.
 */
package com.obletix.log.timber;

import dagger.internal.Factory;

public final class TimberLogService_Factory implements Factory<TimberLogService> {
  @Override
  public TimberLogService get() {
    return newInstance();
  }

  public static TimberLogService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimberLogService newInstance() {
    return new TimberLogService();
  }

  private static final class InstanceHolder {
    private static final TimberLogService_Factory INSTANCE = new TimberLogService_Factory();
  }
}
