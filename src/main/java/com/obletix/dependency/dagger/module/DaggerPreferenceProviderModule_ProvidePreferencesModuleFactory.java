/*
 * Creates the PreferencesModule that the DaggerPreferenceModule factories take as input, from an
 * Application obtained through applicationProvider. get() fetches the Application, calls
 * DaggerPreferenceProviderModule.INSTANCE.providePreferencesModule with it, and rejects a null
 * result.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.PreferencesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory implements Factory<PreferencesModule> {
  private final Provider<Application> applicationProvider;

  public DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferencesModule get() {
    // The Application is requested on every call and no module is cached, so repeated get() calls
    // each invoke providePreferencesModule again.
    return providePreferencesModule(applicationProvider.get());
  }

  public static DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory create(
      Provider<Application> applicationProvider) {
    return new DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory(applicationProvider);
  }

  public static PreferencesModule providePreferencesModule(Application application) {
    return Preconditions.checkNotNullFromProvides(DaggerPreferenceProviderModule.INSTANCE.providePreferencesModule(application));
  }
}
