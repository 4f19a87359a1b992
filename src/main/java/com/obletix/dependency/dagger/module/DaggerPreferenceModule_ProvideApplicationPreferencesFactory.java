/*
 * Supplies ApplicationPreferences by taking a PreferencesModule from the stored provider and
 * passing it to DaggerPreferenceModule.provideApplicationPreferences; a null result is rejected.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideApplicationPreferencesFactory
        implements Factory<ApplicationPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideApplicationPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApplicationPreferences get() {
    // Each call re-queries the provider and re-runs the static method, so the factory itself keeps
    // no single preferences instance.
    return provideApplicationPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideApplicationPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideApplicationPreferencesFactory(moduleProvider);
  }

  /**
   * Can be used directly with a module instance; a null result throws NullPointerException with
   * the message below.
   */
  public static ApplicationPreferences provideApplicationPreferences(PreferencesModule module) {
    return Preconditions.checkNotNull(
        DaggerPreferenceModule.provideApplicationPreferences(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
