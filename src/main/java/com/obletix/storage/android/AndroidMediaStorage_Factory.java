/*
 * Supplies AndroidMediaStorage instances from a Context provider. get() resolves the Context when
 * it is called and passes it to newInstance, which runs the constructor and returns a new storage
 * object each time.
 */
package com.obletix.storage.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidMediaStorage_Factory implements Factory<AndroidMediaStorage> {
  private final Provider<Context> contextProvider;

  public AndroidMediaStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidMediaStorage get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidMediaStorage_Factory create(Provider<Context> contextProvider) {
    return new AndroidMediaStorage_Factory(contextProvider);
  }

  public static AndroidMediaStorage newInstance(Context context) {
    return new AndroidMediaStorage(context);
  }
}
