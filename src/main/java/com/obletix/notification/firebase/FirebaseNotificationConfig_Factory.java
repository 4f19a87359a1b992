/*
 * Builds FirebaseNotificationConfig objects for Dagger. The constructor and create() only store
 * the three providers. Each get() call reads one value from each provider, in the order api,
 * application, translations, and passes them to newInstance, which calls the constructor. Nothing
 * is cached here, so every get() returns a new config object.
 */
package com.obletix.notification.firebase;

import android.app.Application;

import com.obletix.api.feature.NotificationApi;
import com.obletix.translation.NotificationTranslations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseNotificationConfig_Factory implements Factory<FirebaseNotificationConfig> {
  private final Provider<NotificationApi> apiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationTranslations> translationsProvider;

  public FirebaseNotificationConfig_Factory(Provider<NotificationApi> apiProvider,
      Provider<Application> applicationProvider,
      Provider<NotificationTranslations> translationsProvider) {
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
    this.translationsProvider = translationsProvider;
  }

  @Override
  public FirebaseNotificationConfig get() {
    // Providers are read in the same order as the constructor's parameters; if one of them throws,
    // no config object is made.
    return newInstance(apiProvider.get(), applicationProvider.get(), translationsProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without calling them, so no dependency is
   * resolved until get().
   */
  public static FirebaseNotificationConfig_Factory create(Provider<NotificationApi> apiProvider,
      Provider<Application> applicationProvider,
      Provider<NotificationTranslations> translationsProvider) {
    return new FirebaseNotificationConfig_Factory(apiProvider, applicationProvider, translationsProvider);
  }

  public static FirebaseNotificationConfig newInstance(NotificationApi api,
      Application application, NotificationTranslations translations) {
    return new FirebaseNotificationConfig(api, application, translations);
  }
}
