/*
 * Turns raw device rotation angles into screen orientations and publishes them as a stream. Angles
 * passed to onOrientationChanged feed a relay. onNewOrientation puts the activity's current
 * configuration orientation first, waits 300 ms for readings to settle, and drops repeats.
 */
package com.obletix.ui.androidx

import android.app.Activity
import android.content.res.Configuration
import com.jakewharton.rxrelay2.BehaviorRelay
import com.obletix.ui.ActivityConfiguration
import com.obletix.ui.ScreenOrientation
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Implementation of activity configuration that wraps around an activity
 *
 * @param activity Activity to monitor
 */
class AndroidXActivityConfiguration(private val activity: Activity) : ActivityConfiguration {
    /**
     * Replays only the latest orientation to new subscribers and stays empty until the first angle
     * arrives.
     */
    private val orientations: BehaviorRelay<ScreenOrientation> = BehaviorRelay.create()

    /**
     * @inheritDoc
     */
    override fun onOrientationChanged(orientation: Int) {
        orientations.accept(getScreenOrientation(orientation))
    }

    /**
     * @inheritDoc
     */
    override fun onNewOrientation(): Observable<ScreenOrientation> = orientations
        .startWith(activity.resources.configuration.orientation.toScreenOrientation())
        .debounce(300, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()

    /**
     * Splits the angle into 90-degree sectors centred on 0, 90, 180 and 270. For example, 100
     * gives LANDSCAPE_REVERSE, 330 wraps to PORTRAIT, and a negative angle gives ANY.
     */
    private fun getScreenOrientation(rotation: Int): ScreenOrientation = when {
        rotation < 0 -> ScreenOrientation.ANY
        rotation < 45 -> ScreenOrientation.PORTRAIT
        rotation < 135 -> ScreenOrientation.LANDSCAPE_REVERSE
        rotation < 225 -> ScreenOrientation.PORTRAIT_REVERSE
        rotation < 315 -> ScreenOrientation.LANDSCAPE
        else -> ScreenOrientation.PORTRAIT
    }

    private fun Int.toScreenOrientation(): ScreenOrientation = when (this) {
        // Only landscape maps to LANDSCAPE; any other configuration value falls back to PORTRAIT.
        Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
        else -> ScreenOrientation.PORTRAIT
    }
}
