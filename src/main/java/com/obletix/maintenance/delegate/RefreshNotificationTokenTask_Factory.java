/*
 * Builds RefreshNotificationTokenTask objects from a NotificationConfig. get() pulls the config
 * from its Provider and passes it to newInstance, so each call yields a distinct task holding
 * whatever the Provider returned at that moment.
 */
package com.obletix.maintenance.delegate;

import com.obletix.notification.NotificationConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshNotificationTokenTask_Factory implements Factory<RefreshNotificationTokenTask> {
  private final Provider<NotificationConfig> notificationProvider;

  public RefreshNotificationTokenTask_Factory(
      Provider<NotificationConfig> notificationProvider) {
    this.notificationProvider = notificationProvider;
  }

  @Override
  public RefreshNotificationTokenTask get() {
    return newInstance(notificationProvider.get());
  }

  public static RefreshNotificationTokenTask_Factory create(
      Provider<NotificationConfig> notificationProvider) {
    return new RefreshNotificationTokenTask_Factory(notificationProvider);
  }

  /**
   * The argument is not checked for null and goes to the constructor as given.
   */
  public static RefreshNotificationTokenTask newInstance(
      NotificationConfig notification) {
    return new RefreshNotificationTokenTask(notification);
  }
}
