/*
 * Supplies a Maintenance object by taking a MaintenanceModule from the stored provider and passing
 * it to DaggerMaintenanceModule.provideMaintenance.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.MaintenanceModule;
import com.obletix.maintenance.Maintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaintenanceModule_ProvideMaintenanceFactory
        implements Factory<Maintenance> {
  private final Provider<MaintenanceModule> moduleProvider;

  public DaggerMaintenanceModule_ProvideMaintenanceFactory(
      Provider<MaintenanceModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Maintenance get() {
    // Nothing is cached: each call re-queries the module provider and re-runs the static method.
    return provideMaintenance(moduleProvider.get());
  }

  public static DaggerMaintenanceModule_ProvideMaintenanceFactory create(
      Provider<MaintenanceModule> moduleProvider) {
    return new DaggerMaintenanceModule_ProvideMaintenanceFactory(moduleProvider);
  }

  public static Maintenance provideMaintenance(MaintenanceModule module) {
    // A null from the module method raises a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        DaggerMaintenanceModule.provideMaintenance(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
