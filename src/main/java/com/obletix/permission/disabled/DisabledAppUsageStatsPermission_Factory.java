/*
 * Dagger factory for DisabledAppUsageStatsPermission, which needs no dependencies: create()
 * returns the one shared factory held in InstanceHolder, while get() builds a new permission
 * object on each call.
 */
package com.obletix.permission.disabled;

import dagger.internal.Factory;

public final class DisabledAppUsageStatsPermission_Factory implements Factory<DisabledAppUsageStatsPermission> {
  @Override
  public DisabledAppUsageStatsPermission get() {
    return newInstance();
  }

  public static DisabledAppUsageStatsPermission_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledAppUsageStatsPermission newInstance() {
    return new DisabledAppUsageStatsPermission();
  }

  /**
   * The holder class is loaded on first use, which initialises the shared factory lazily under the
   * JVM's class-initialisation rules.
   */
  private static final class InstanceHolder {
    private static final DisabledAppUsageStatsPermission_Factory INSTANCE = new DisabledAppUsageStatsPermission_Factory();
  }
}
