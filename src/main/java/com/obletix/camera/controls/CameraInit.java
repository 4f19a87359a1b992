/*
 * Camera setup contract in which orientation is set separately, and init takes a mode and
 * lifecycle owner and delivers a CameraError or a CameraMode.
 */
package com.obletix.camera.controls;

import androidx.lifecycle.LifecycleOwner;

import arrow.core.Either;

import com.obletix.camera.CameraError;
import com.obletix.camera.CameraMode;
import com.obletix.ui.ScreenOrientation;

import kotlin.coroutines.Continuation;

public interface CameraInit {
	void setOrientation(ScreenOrientation screenOrientation);

	Object init(CameraMode cameraMode, LifecycleOwner lifecycleOwner, Continuation<? super Either<? extends CameraError, ? extends CameraMode>> cont);
}
