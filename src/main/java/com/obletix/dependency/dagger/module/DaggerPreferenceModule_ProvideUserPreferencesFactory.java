/*
 * Supplies a UserPreferences from a PreferencesModule pulled out of moduleProvider, delegating
 * construction to DaggerPreferenceModule.INSTANCE.provideUserPreferences.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideUserPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public UserPreferences get() {
    // Resolves the module first, then calls the static helper; if moduleProvider.get() throws, the
    // module method is never reached.
    return provideUserPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideUserPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideUserPreferencesFactory(moduleProvider);
  }

  public static UserPreferences provideUserPreferences(PreferencesModule module) {
    // A null from provideUserPreferences becomes a NullPointerException here instead of reaching
    // the code that receives the injected value.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideUserPreferences(module));
  }
}
