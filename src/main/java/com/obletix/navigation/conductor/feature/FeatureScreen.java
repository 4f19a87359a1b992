/*
 * Lifecycle callbacks a feature screen receives: creation with saved state and the
 * ActivityComponent, attach and view setup, saving and restoring state through a Bundle, and
 * detach, view and full teardown.
 */
package com.obletix.navigation.conductor.feature;

import android.os.Bundle;
import android.view.View;

import com.obletix.dependency.ActivityComponent;

public interface FeatureScreen {

    void onCreate(final Bundle savedState, final ActivityComponent activity);

    void onAttach();

    void onViewCreated(final View view, final ActivityComponent activity);

    void onSaveInstanceState(final Bundle outState);

    void onRestoreInstanceState(final Bundle savedState);

    void onDetach();

    void onDestroyView();

    void onDestroy();

}
