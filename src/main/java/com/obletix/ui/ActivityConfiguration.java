/*
 * Exposes an Rx stream of ScreenOrientation and accepts raw int orientation updates.
 */
package com.obletix.ui;

import io.reactivex.Observable;

public interface ActivityConfiguration {
    Observable<ScreenOrientation> onNewOrientation();

    void onOrientationChanged(int orientation);
}
