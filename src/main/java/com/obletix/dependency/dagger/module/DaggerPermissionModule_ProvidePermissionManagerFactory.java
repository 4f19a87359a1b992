/*
 * Supplies a PermissionManager by passing the PermissionModule from its provider to
 * DaggerPermissionModule.providePermissionManager and rejecting null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PermissionModule;
import com.obletix.permission.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPermissionModule_ProvidePermissionManagerFactory
        implements Factory<PermissionManager> {
  private final Provider<PermissionModule> moduleProvider;

  public DaggerPermissionModule_ProvidePermissionManagerFactory(
      Provider<PermissionModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PermissionManager get() {
    // Each call fetches the module afresh and calls the static method again, so any reuse of one
    // manager must come from the provider or the module.
    return providePermissionManager(moduleProvider.get());
  }

  public static DaggerPermissionModule_ProvidePermissionManagerFactory create(
      Provider<PermissionModule> moduleProvider) {
    return new DaggerPermissionModule_ProvidePermissionManagerFactory(moduleProvider);
  }

  /**
   * Can be called directly with a module instance, skipping the provider; a null result still
   * throws NullPointerException.
   */
  public static PermissionManager providePermissionManager(PermissionModule module) {
    return Preconditions.checkNotNull(
        DaggerPermissionModule.providePermissionManager(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
