/*
 * Yields a RegistrationPreferences by resolving a PreferencesModule through moduleProvider and
 * delegating to DaggerPreferenceModule.INSTANCE.provideRegistrationPreferences. The static method
 * holds the real work, and get() is a thin wrapper over it.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.RegistrationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideRegistrationPreferencesFactory implements Factory<RegistrationPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideRegistrationPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RegistrationPreferences get() {
    return provideRegistrationPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideRegistrationPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideRegistrationPreferencesFactory(moduleProvider);
  }

  /**
   * Callable without a factory instance when a PreferencesModule is already available; get()
   * routes through here too, so both paths share the same null check.
   */
  public static RegistrationPreferences provideRegistrationPreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideRegistrationPreferences(module));
  }
}
