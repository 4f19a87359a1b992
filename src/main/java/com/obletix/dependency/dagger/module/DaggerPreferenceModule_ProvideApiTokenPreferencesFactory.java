/*
 * Resolves ApiTokenPreferences from a PreferencesModule through
 * DaggerPreferenceModule.INSTANCE.provideApiTokenPreferences. ApiTokenPreferences is also an input
 * type of the authenticated NetworkWrapper factory in this package.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.ApiTokenPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideApiTokenPreferencesFactory implements Factory<ApiTokenPreferences> {
  /**
   * Asked for a PreferencesModule on each get(), with no caching in this class.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideApiTokenPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApiTokenPreferences get() {
    return provideApiTokenPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideApiTokenPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideApiTokenPreferencesFactory(moduleProvider);
  }

  public static ApiTokenPreferences provideApiTokenPreferences(PreferencesModule module) {
    // NullPointerException replaces a null return from the module method.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideApiTokenPreferences(module));
  }
}
