/*
 * Supplies OkHttpUrlParser objects, which need no dependencies. create always returns one shared
 * factory, while get and newInstance build a new parser each call.
 */
package com.obletix.url.okhttp;

import dagger.internal.Factory;

public final class OkHttpUrlParser_Factory implements Factory<OkHttpUrlParser> {
  @Override
  public OkHttpUrlParser get() {
    return newInstance();
  }

  public static OkHttpUrlParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpUrlParser newInstance() {
    return new OkHttpUrlParser();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, and the JVM runs that initialization only
     * once.
     */
    private static final OkHttpUrlParser_Factory INSTANCE = new OkHttpUrlParser_Factory();
  }
}
