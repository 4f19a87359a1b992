/*
 * Wraps one Application provider. Each get() reads the provider once and passes the Application to
 * a fresh WorkAppUsageSyncService.
 */
package com.obletix.sync.work;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkAppUsageSyncService_Factory implements Factory<WorkAppUsageSyncService> {
  private final Provider<Application> contextProvider;

  public WorkAppUsageSyncService_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkAppUsageSyncService get() {
    return newInstance(contextProvider.get());
  }

  public static WorkAppUsageSyncService_Factory create(Provider<Application> contextProvider) {
    return new WorkAppUsageSyncService_Factory(contextProvider);
  }

  /**
   * Static, so a caller that already holds an Application can build the service directly, without
   * a provider.
   */
  public static WorkAppUsageSyncService newInstance(Application context) {
    return new WorkAppUsageSyncService(context);
  }
}
