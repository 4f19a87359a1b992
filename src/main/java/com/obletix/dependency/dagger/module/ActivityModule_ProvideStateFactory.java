/*
 * Supplies a Bundle from ActivityModule.provideState on each get. checkNotNullFromProvides turns a
 * null result into an exception, so this binding never hands out a missing Bundle.
 */
package com.obletix.dependency.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideStateFactory implements Factory<Bundle> {
  private final ActivityModule module;

  public ActivityModule_ProvideStateFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provideState(module);
  }

  public static ActivityModule_ProvideStateFactory create(ActivityModule module) {
    return new ActivityModule_ProvideStateFactory(module);
  }

  // Static form of get for callers that hold the module directly.
  public static Bundle provideState(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideState());
  }
}
