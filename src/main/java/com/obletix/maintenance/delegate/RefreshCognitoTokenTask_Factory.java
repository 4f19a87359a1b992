/*
 * Supplies RefreshCognitoTokenTask objects built from a RemoteStorage. get() asks the Provider for
 * the storage on each call and passes it to newInstance, which constructs a new task.
 */
package com.obletix.maintenance.delegate;

import com.obletix.remote.RemoteStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshCognitoTokenTask_Factory implements Factory<RefreshCognitoTokenTask> {
  private final Provider<RemoteStorage> remoteProvider;

  public RefreshCognitoTokenTask_Factory(Provider<RemoteStorage> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public RefreshCognitoTokenTask get() {
    return newInstance(remoteProvider.get());
  }

  public static RefreshCognitoTokenTask_Factory create(Provider<RemoteStorage> remoteProvider) {
    return new RefreshCognitoTokenTask_Factory(remoteProvider);
  }

  /**
   * Lets callers build the task from an existing RemoteStorage without going through a Provider.
   */
  public static RefreshCognitoTokenTask newInstance(RemoteStorage remote) {
    return new RefreshCognitoTokenTask(remote);
  }
}
