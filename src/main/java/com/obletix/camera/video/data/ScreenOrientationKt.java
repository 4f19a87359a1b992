/*
 * Maps an Android Configuration orientation int to a ScreenOrientation.
 */
package com.obletix.camera.video.data;

import android.content.res.Configuration;

import com.obletix.ui.ScreenOrientation;

public final class ScreenOrientationKt {
	public static final ScreenOrientation toScreenOrientation(int orientation) {
		// Any value other than ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, becomes
		// PORTRAIT.
		return orientation ==  Configuration.ORIENTATION_LANDSCAPE ? ScreenOrientation.LANDSCAPE: ScreenOrientation.PORTRAIT;
	}
}
