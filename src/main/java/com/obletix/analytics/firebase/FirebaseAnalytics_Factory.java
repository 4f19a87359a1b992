/*
 * Supplies FirebaseAnalytics objects, which need no dependencies; create() returns one shared
 * factory built lazily by the nested holder class, while get() and newInstance() construct a new
 * FirebaseAnalytics on each call.
 */
package com.obletix.analytics.firebase;

import dagger.internal.Factory;

public final class FirebaseAnalytics_Factory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics get() {
    return newInstance();
  }

  public static FirebaseAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalytics newInstance() {
    return new FirebaseAnalytics();
  }

  private static final class InstanceHolder {
    private static final FirebaseAnalytics_Factory INSTANCE = new FirebaseAnalytics_Factory();
  }
}
