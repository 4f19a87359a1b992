/*
 * Supplies a LocationModule built from an Android Activity and the UserPreferences. Each is drawn
 * from its own provider on every get() and passed to
 * DaggerLocationProviderModule.provideLocationModule.
 */
package com.obletix.dependency.dagger.module;

import android.app.Activity;

import com.obletix.dependency.module.LocationModule;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationProviderModule_ProvideLocationModuleFactory
        implements Factory<LocationModule> {
  private final Provider<Activity> activityProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public DaggerLocationProviderModule_ProvideLocationModuleFactory(
      Provider<Activity> activityProvider, Provider<UserPreferences> preferencesProvider) {
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationModule get() {
    // The activity provider is queried before the preferences provider. The factory keeps neither
    // result, so the module depends on whatever Activity the provider gives at call time.
    return provideLocationModule(activityProvider.get(), preferencesProvider.get());
  }

  public static DaggerLocationProviderModule_ProvideLocationModuleFactory create(
      Provider<Activity> activityProvider, Provider<UserPreferences> preferencesProvider) {
    return new DaggerLocationProviderModule_ProvideLocationModuleFactory(
        activityProvider, preferencesProvider);
  }

  public static LocationModule provideLocationModule(
      Activity activity, UserPreferences preferences) {
    // Rejects a null module with a NullPointerException and the message below, so callers of get()
    // never see null.
    return Preconditions.checkNotNull(
        DaggerLocationProviderModule.provideLocationModule(activity, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
