/*
 * Hands out FeedPreferences built by DaggerPreferenceModule.INSTANCE.provideFeedPreferences from
 * the PreferencesModule that moduleProvider returns.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.FeedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideFeedPreferencesFactory implements Factory<FeedPreferences> {
  /**
   * Consulted on each get(), so repeated calls reach the module method each time.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideFeedPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedPreferences get() {
    return provideFeedPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideFeedPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideFeedPreferencesFactory(moduleProvider);
  }

  /**
   * Usable directly when a PreferencesModule is already at hand, skipping the provider.
   */
  public static FeedPreferences provideFeedPreferences(PreferencesModule module) {
    // A null FeedPreferences is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideFeedPreferences(module));
  }
}
