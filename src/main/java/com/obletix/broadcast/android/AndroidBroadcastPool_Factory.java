/*
 * Builds AndroidBroadcastPool objects from a Context provider and an SmsReceiver provider; the
 * factory stores both, and get() resolves them and passes the results to newInstance, which calls
 * the constructor.
 */
package com.obletix.broadcast.android;

import android.content.Context;

import com.obletix.telephony.SmsReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidBroadcastPool_Factory implements Factory<AndroidBroadcastPool> {
  private final Provider<Context> contextProvider;

  private final Provider<SmsReceiver> smsProvider;

  public AndroidBroadcastPool_Factory(Provider<Context> contextProvider,
      Provider<SmsReceiver> smsProvider) {
    this.contextProvider = contextProvider;
    this.smsProvider = smsProvider;
  }

  @Override
  public AndroidBroadcastPool get() {
    // Each call resolves both providers again and constructs a new pool, since the factory caches
    // nothing itself.
    return newInstance(contextProvider.get(), smsProvider.get());
  }

  public static AndroidBroadcastPool_Factory create(Provider<Context> contextProvider,
      Provider<SmsReceiver> smsProvider) {
    return new AndroidBroadcastPool_Factory(contextProvider, smsProvider);
  }

  public static AndroidBroadcastPool newInstance(Context context, SmsReceiver sms) {
    return new AndroidBroadcastPool(context, sms);
  }
}
