/*
 * Dagger factory that builds LibPhoneNumberPhoneNumberManager from an Application and a LogService
 * supplied by providers.
 */
package com.obletix.telephony.libphonenumber;

import android.app.Application;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibPhoneNumberPhoneNumberManager_Factory implements Factory<LibPhoneNumberPhoneNumberManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogService> logProvider;

  public LibPhoneNumberPhoneNumberManager_Factory(Provider<Application> applicationProvider,
      Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LibPhoneNumberPhoneNumberManager get() {
    // Both providers are resolved on every call, and each call constructs a new manager.
    return new LibPhoneNumberPhoneNumberManager(applicationProvider.get(), logProvider.get());
  }

  /**
   * Static builder used instead of the constructor; it only stores the providers and resolves
   * nothing until get().
   */
  public static LibPhoneNumberPhoneNumberManager_Factory create(
      Provider<Application> applicationProvider, Provider<LogService> logProvider) {
    return new LibPhoneNumberPhoneNumberManager_Factory(applicationProvider, logProvider);
  }
}
