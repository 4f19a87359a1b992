/*
 * Supplies ActivityPreferences by taking a PreferencesModule from moduleProvider and calling
 * provideActivityPreferences on the single DaggerPreferenceModule.INSTANCE object. The result is
 * null-checked before it is returned.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.ActivityPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideActivityPreferencesFactory implements Factory<ActivityPreferences> {
  /**
   * Looked up anew on each get(); this class stores no ActivityPreferences.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideActivityPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ActivityPreferences get() {
    return provideActivityPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideActivityPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideActivityPreferencesFactory(moduleProvider);
  }

  public static ActivityPreferences provideActivityPreferences(PreferencesModule module) {
    // The module method is reached through the shared INSTANCE field rather than a static method.
    // A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideActivityPreferences(module));
  }
}
