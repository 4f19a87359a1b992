/*
 * Builds AndroidNetworkConfig objects from a TelephonyManager provider; get() asks the provider
 * for a manager and passes it to newInstance, which calls the constructor.
 */
package com.obletix.config.android;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNetworkConfig_Factory implements Factory<AndroidNetworkConfig> {
  private final Provider<TelephonyManager> telephonyProvider;

  public AndroidNetworkConfig_Factory(Provider<TelephonyManager> telephonyProvider) {
    this.telephonyProvider = telephonyProvider;
  }

  @Override
  public AndroidNetworkConfig get() {
    return newInstance(telephonyProvider.get());
  }

  /**
   * Returns a new factory on each call; the provider is only stored here and is first resolved in
   * get().
   */
  public static AndroidNetworkConfig_Factory create(Provider<TelephonyManager> telephonyProvider) {
    return new AndroidNetworkConfig_Factory(telephonyProvider);
  }

  public static AndroidNetworkConfig newInstance(TelephonyManager telephony) {
    return new AndroidNetworkConfig(telephony);
  }
}
