/*
 * Builds GooglePlaySmsReceiver objects for a Dagger graph from three providers: the application,
 * the log service and phone preferences. create wraps the providers in a factory. get reads one
 * value from each provider when it is called and passes them to newInstance, which runs the
 * constructor. newInstance can also be called directly when the three values are already at hand.
 */
package com.obletix.telephony.google.play;

import android.app.Application;

import com.obletix.log.LogService;
import com.obletix.preferences.feature.PhonePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlaySmsReceiver_Factory implements Factory<GooglePlaySmsReceiver> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogService> logProvider;

  private final Provider<PhonePreferences> preferencesProvider;

  /**
   * Only stores the providers, so nothing is resolved until get is called.
   */
  public GooglePlaySmsReceiver_Factory(Provider<Application> applicationProvider,
      Provider<LogService> logProvider, Provider<PhonePreferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GooglePlaySmsReceiver get() {
    // The providers are read on every call, so each receiver gets what the bindings return at that
    // moment.
    return newInstance(applicationProvider.get(), logProvider.get(), preferencesProvider.get());
  }

  public static GooglePlaySmsReceiver_Factory create(Provider<Application> applicationProvider,
      Provider<LogService> logProvider, Provider<PhonePreferences> preferencesProvider) {
    return new GooglePlaySmsReceiver_Factory(applicationProvider, logProvider, preferencesProvider);
  }

  public static GooglePlaySmsReceiver newInstance(Application application, LogService log,
      PhonePreferences preferences) {
    return new GooglePlaySmsReceiver(application, log, preferences);
  }
}
