/*
 * Gives access to the current Activity, its state Bundle and its orientation.
 */
package com.obletix.ui;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityInstance {
    Activity getActivity();

    Bundle getState();

    ScreenOrientation getOrientation();
}
