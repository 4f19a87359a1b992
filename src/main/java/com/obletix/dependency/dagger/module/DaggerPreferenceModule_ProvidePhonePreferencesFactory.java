/*
 * Supplies a PhonePreferences on demand. It pulls a PreferencesModule from the held provider,
 * passes it to DaggerPreferenceModule.INSTANCE.providePhonePreferences, and lets Preconditions
 * reject a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.PhonePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvidePhonePreferencesFactory implements Factory<PhonePreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvidePhonePreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PhonePreferences get() {
    // The module is fetched at call time rather than at construction, so any failure inside
    // moduleProvider surfaces on get(), not when the factory is built.
    return providePhonePreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvidePhonePreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvidePhonePreferencesFactory(moduleProvider);
  }

  public static PhonePreferences providePhonePreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.providePhonePreferences(module));
  }
}
