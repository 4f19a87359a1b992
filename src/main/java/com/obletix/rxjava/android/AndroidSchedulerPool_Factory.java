/*
 * Dagger factory for AndroidSchedulerPool, whose constructor takes no arguments. create() hands
 * out a single shared factory from the lazily loaded InstanceHolder, and get() creates a new pool
 * on every call.
 */
package com.obletix.rxjava.android;

import dagger.internal.Factory;

public final class AndroidSchedulerPool_Factory implements Factory<AndroidSchedulerPool> {
  @Override
  public AndroidSchedulerPool get() {
    return newInstance();
  }

  public static AndroidSchedulerPool_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidSchedulerPool newInstance() {
    return new AndroidSchedulerPool();
  }

  private static final class InstanceHolder {
    private static final AndroidSchedulerPool_Factory INSTANCE = new AndroidSchedulerPool_Factory();
  }
}
