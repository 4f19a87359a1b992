/*
 * Supplies LabsPreferences from a PreferencesModule through the shared
 * DaggerPreferenceModule.INSTANCE object, with get() delegating to the static method below.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.LabsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideLabsPreferencesFactory implements Factory<LabsPreferences> {
  /**
   * Each get() asks this provider again; no LabsPreferences is held here.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideLabsPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LabsPreferences get() {
    return provideLabsPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideLabsPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideLabsPreferencesFactory(moduleProvider);
  }

  /**
   * Callers holding a PreferencesModule can use this directly, bypassing moduleProvider.
   */
  public static LabsPreferences provideLabsPreferences(PreferencesModule module) {
    // A null result throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideLabsPreferences(module));
  }
}
