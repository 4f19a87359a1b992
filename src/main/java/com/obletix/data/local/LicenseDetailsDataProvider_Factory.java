/*
 * Dagger factory for LicenseDetailsDataProvider, which takes no constructor arguments; one lazily
 * created factory is shared, while each get() builds a new provider.
 */
package com.obletix.data.local;

import dagger.internal.Factory;

public final class LicenseDetailsDataProvider_Factory implements Factory<LicenseDetailsDataProvider> {
  @Override
  public LicenseDetailsDataProvider get() {
    return newInstance();
  }

  public static LicenseDetailsDataProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LicenseDetailsDataProvider newInstance() {
    return new LicenseDetailsDataProvider();
  }

  /**
   * The shared factory is initialised on the first create().
   */
  private static final class InstanceHolder {
    private static final LicenseDetailsDataProvider_Factory INSTANCE = new LicenseDetailsDataProvider_Factory();
  }
}
