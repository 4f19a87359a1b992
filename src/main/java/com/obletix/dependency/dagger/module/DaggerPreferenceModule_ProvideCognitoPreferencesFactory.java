/*
 * Turns a PreferencesModule into CognitoPreferences by way of the shared
 * DaggerPreferenceModule.INSTANCE object. get() and the static method share one body.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.CognitoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideCognitoPreferencesFactory implements Factory<CognitoPreferences> {
  /**
   * Every get() reads this provider again before calling the module method.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideCognitoPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public CognitoPreferences get() {
    return provideCognitoPreferences(moduleProvider.get());
  }

  /**
   * Only wraps the provider; no preferences are created until get() runs.
   */
  public static DaggerPreferenceModule_ProvideCognitoPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideCognitoPreferencesFactory(moduleProvider);
  }

  public static CognitoPreferences provideCognitoPreferences(PreferencesModule module) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideCognitoPreferences(module));
  }
}
