/*
 * Provides FeedbackPreferences: get() fetches a PreferencesModule, passes it to
 * provideFeedbackPreferences on DaggerPreferenceModule.INSTANCE, and refuses a null answer.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.FeedbackPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideFeedbackPreferencesFactory implements Factory<FeedbackPreferences> {
  /**
   * Resolved fresh on every get(); nothing is cached by this factory.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideFeedbackPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedbackPreferences get() {
    // The module is obtained before the preferences method runs, so a provider failure stops the
    // call here.
    return provideFeedbackPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideFeedbackPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideFeedbackPreferencesFactory(moduleProvider);
  }

  public static FeedbackPreferences provideFeedbackPreferences(PreferencesModule module) {
    // Null from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceModule.INSTANCE.provideFeedbackPreferences(module));
  }
}
