/*
 * Supplies CrashlyticsLogService objects that take no dependencies. create() hands out one shared
 * factory held in InstanceHolder, while get() and newInstance build a new service on each call.
 */
package com.obletix.log.crashlytics;

import dagger.internal.Factory;

public final class CrashlyticsLogService_Factory implements Factory<CrashlyticsLogService> {
  @Override
  public CrashlyticsLogService get() {
    return newInstance();
  }

  public static CrashlyticsLogService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashlyticsLogService newInstance() {
    return new CrashlyticsLogService();
  }

  private static final class InstanceHolder {
    private static final CrashlyticsLogService_Factory INSTANCE = new CrashlyticsLogService_Factory();
  }
}
