/*
 * Yields a SplashPreferences: get() resolves a PreferencesModule and passes it to
 * DaggerPreferenceModule.INSTANCE.provideSplashPreferences, throwing if that returns null. Every
 * call goes through the static provideSplashPreferences.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.SplashPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideSplashPreferencesFactory implements Factory<SplashPreferences> {
  /**
   * Queried once per get(); nothing here memoizes the module or the result, so each get() call
   * invokes the module method again.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideSplashPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SplashPreferences get() {
    return provideSplashPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideSplashPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideSplashPreferencesFactory(moduleProvider);
  }

  public static SplashPreferences provideSplashPreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideSplashPreferences(module));
  }
}
