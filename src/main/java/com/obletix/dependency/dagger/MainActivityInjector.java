/*
 * Declares a single inject method that accepts a MainActivity; what it sets is left to
 * implementations.
 */
package com.obletix.dependency.dagger;

import com.obletix.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
