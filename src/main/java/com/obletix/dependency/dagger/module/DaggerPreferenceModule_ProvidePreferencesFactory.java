/*
 * Produces the Preferences object: get() resolves a PreferencesModule from its provider, delegates
 * to DaggerPreferenceModule.INSTANCE.providePreferences, and checks the result for null. No
 * instance is kept between calls.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvidePreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Preferences get() {
    return providePreferences(moduleProvider.get());
  }

  /**
   * Has the same effect as the public constructor; the provider is only stored here and is first
   * called on get().
   */
  public static DaggerPreferenceModule_ProvidePreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvidePreferencesFactory(moduleProvider);
  }

  public static Preferences providePreferences(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.providePreferences(module));
  }
}
