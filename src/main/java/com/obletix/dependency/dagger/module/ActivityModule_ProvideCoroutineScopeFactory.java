/*
 * Supplies the CoroutineScope that the held ActivityModule returns from provideCoroutineScope. The
 * module is called on every get with no caching, and a null scope throws at once instead of being
 * injected.
 */
package com.obletix.dependency.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final ActivityModule module;

  public ActivityModule_ProvideCoroutineScopeFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  // Only wraps the module; the scope is not fetched until get is called.
  public static ActivityModule_ProvideCoroutineScopeFactory create(ActivityModule module) {
    return new ActivityModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
