/*
 * Pairs an activity with its saved state and works out the current screen orientation. The
 * configuration decides portrait versus landscape, and the display rotation then picks the
 * direction. Portrait needs ROTATION_0 and landscape needs ROTATION_90; any other rotation gives
 * the reversed variant.
 */
package com.obletix.ui.androidx

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.Surface
import com.obletix.ui.ActivityInstance
import com.obletix.ui.ScreenOrientation

class AndroidXActivityInstance(
    private val activity: Activity,
    private val state: Bundle
) : ActivityInstance {

    override fun getActivity(): Activity = activity

    override fun getState(): Bundle = state

    override fun getOrientation(): ScreenOrientation =
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
                ScreenOrientation.PORTRAIT
            } else {
                ScreenOrientation.PORTRAIT_REVERSE
            }
        } else {
            // For example, ROTATION_270 in landscape yields LANDSCAPE_REVERSE.
            if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_90) {
                ScreenOrientation.LANDSCAPE
            } else {
                ScreenOrientation.LANDSCAPE_REVERSE
            }
        }
}
