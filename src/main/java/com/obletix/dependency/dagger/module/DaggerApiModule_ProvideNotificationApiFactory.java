/*
 * Builds a NotificationApi each time get() is called: the stored provider yields an ApiModule, and
 * DaggerApiModule.provideNotificationApi turns it into the API object, which is checked for null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.NotificationApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideNotificationApiFactory implements Factory<NotificationApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideNotificationApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public NotificationApi get() {
    return provideNotificationApi(moduleProvider.get());
  }

  /**
   * Static creation path, equivalent to calling the public constructor with the same provider.
   */
  public static DaggerApiModule_ProvideNotificationApiFactory create(
      Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideNotificationApiFactory(moduleProvider);
  }

  public static NotificationApi provideNotificationApi(ApiModule module) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideNotificationApi(module));
  }
}
