/*
 * Supplies a TelephonyManager from a stored ApplicationModule. Each get call asks the module again
 * rather than caching a result here, and the static provideTelephonyManager lets callers skip the
 * factory object.
 */
package com.obletix.dependency.dagger.module;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTelephonyManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }

  public static ApplicationModule_ProvideTelephonyManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTelephonyManagerFactory(module);
  }

  public static TelephonyManager provideTelephonyManager(ApplicationModule instance) {
    // A null from the module is turned into a NullPointerException carrying this message, so no
    // null ever reaches a caller.
    return Preconditions.checkNotNull(instance.provideTelephonyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
