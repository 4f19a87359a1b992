/*
 * Builds WorkSubmissionSyncService from the Application supplied by one provider. The provider is
 * read anew on every get() call, and each call yields a distinct service object.
 */
package com.obletix.sync.work;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSubmissionSyncService_Factory implements Factory<WorkSubmissionSyncService> {
  private final Provider<Application> contextProvider;

  public WorkSubmissionSyncService_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkSubmissionSyncService get() {
    return newInstance(contextProvider.get());
  }

  public static WorkSubmissionSyncService_Factory create(Provider<Application> contextProvider) {
    // create() and the public constructor do the same thing: each call allocates a separate
    // factory holding the given provider.
    return new WorkSubmissionSyncService_Factory(contextProvider);
  }

  public static WorkSubmissionSyncService newInstance(Application context) {
    return new WorkSubmissionSyncService(context);
  }
}
