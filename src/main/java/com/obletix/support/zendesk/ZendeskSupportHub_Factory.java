/*
 * Builds ZendeskSupportHub objects from four injected providers. The constructor only stores the
 * providers. Each get() call pulls one value from every provider and hands them to newInstance,
 * which calls the hub constructor, so every call yields a separate hub.
 */
package com.obletix.support.zendesk;

import android.content.Context;

import com.obletix.config.ApplicationConfig;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskSupportHub_Factory implements Factory<ZendeskSupportHub> {
  /**
   * Providers are stored without any null check. A null provider only fails, with a
   * NullPointerException, when get() first dereferences it.
   */
  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RegistrationPreferences> registrationProvider;

  private final Provider<UserPreferences> userProvider;

  public ZendeskSupportHub_Factory(Provider<ApplicationConfig> applicationProvider,
      Provider<Context> contextProvider,
      Provider<RegistrationPreferences> registrationProvider,
      Provider<UserPreferences> userProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.registrationProvider = registrationProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ZendeskSupportHub get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. If one
    // throws, the later ones are never called and no hub is built.
    return newInstance(applicationProvider.get(), contextProvider.get(), registrationProvider.get(), userProvider.get());
  }

  public static ZendeskSupportHub_Factory create(
      Provider<ApplicationConfig> applicationProvider, Provider<Context> contextProvider,
      Provider<RegistrationPreferences> registrationProvider,
      Provider<UserPreferences> userProvider) {
    return new ZendeskSupportHub_Factory(applicationProvider, contextProvider, registrationProvider, userProvider);
  }

  public static ZendeskSupportHub newInstance(ApplicationConfig application, Context context,
      RegistrationPreferences registrationPreferences, UserPreferences userPreferences) {
    return new ZendeskSupportHub(application, context, registrationPreferences, userPreferences);
  }
}
