/*
 * Writes a model of type T into a Bundle and reads it back.
 */
package com.obletix.navigation.conductor.mobius;

import android.os.Bundle;

public interface ModelBundler<T> {

    void bundle(final Bundle outState, final T model);

    T extract(final Bundle savedState);

}
