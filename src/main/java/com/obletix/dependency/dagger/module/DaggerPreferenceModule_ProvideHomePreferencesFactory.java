/*
 * Yields HomePreferences by passing the PreferencesModule from moduleProvider to
 * DaggerPreferenceModule.INSTANCE.provideHomePreferences and null-checking the return.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.HomePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideHomePreferencesFactory implements Factory<HomePreferences> {
  /**
   * Read again on each get(); no HomePreferences is kept here.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideHomePreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public HomePreferences get() {
    return provideHomePreferences(moduleProvider.get());
  }

  /**
   * Static wrapper around the constructor; it resolves nothing itself.
   */
  public static DaggerPreferenceModule_ProvideHomePreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideHomePreferencesFactory(moduleProvider);
  }

  public static HomePreferences provideHomePreferences(PreferencesModule module) {
    // NullPointerException replaces any null HomePreferences.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideHomePreferences(module));
  }
}
