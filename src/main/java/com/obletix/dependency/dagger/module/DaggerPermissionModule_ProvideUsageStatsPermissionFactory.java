/*
 * Supplies an AppUsageStatsPermission from a PermissionModule, the same module type the
 * PermissionManager factory uses, via DaggerPermissionModule.provideUsageStatsPermission; a null
 * result is rejected.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PermissionModule;
import com.obletix.permission.AppUsageStatsPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPermissionModule_ProvideUsageStatsPermissionFactory
        implements Factory<AppUsageStatsPermission> {
  private final Provider<PermissionModule> moduleProvider;

  public DaggerPermissionModule_ProvideUsageStatsPermissionFactory(
      Provider<PermissionModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AppUsageStatsPermission get() {
    // The module provider is queried on every call and nothing is stored between calls, so each
    // get() runs the static method again.
    return provideUsageStatsPermission(moduleProvider.get());
  }

  public static DaggerPermissionModule_ProvideUsageStatsPermissionFactory create(
      Provider<PermissionModule> moduleProvider) {
    return new DaggerPermissionModule_ProvideUsageStatsPermissionFactory(moduleProvider);
  }

  public static AppUsageStatsPermission provideUsageStatsPermission(PermissionModule module) {
    // If the module method returns null, checkNotNull throws NullPointerException with the message
    // below rather than returning it.
    return Preconditions.checkNotNull(
        DaggerPermissionModule.provideUsageStatsPermission(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
