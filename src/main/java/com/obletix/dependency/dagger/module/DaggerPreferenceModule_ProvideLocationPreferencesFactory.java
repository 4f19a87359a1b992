/*
 * Supplies a LocationPreferences to the dependency graph: each get() asks moduleProvider for a
 * PreferencesModule, hands it to DaggerPreferenceModule.INSTANCE.provideLocationPreferences and
 * returns the result. Nothing is cached here, so every get() repeats both steps.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.LocationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideLocationPreferencesFactory implements Factory<LocationPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideLocationPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LocationPreferences get() {
    return provideLocationPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideLocationPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideLocationPreferencesFactory(moduleProvider);
  }

  public static LocationPreferences provideLocationPreferences(PreferencesModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideLocationPreferences(module));
  }
}
