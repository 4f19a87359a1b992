/*
 * Forwards VideoCamera calls to the camera the lambda returns at call time; with none, init yields
 * CameraError.NotInitialized.
 */
package com.obletix.navigation.conductor.delegate

import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.VideoCamera
import com.obletix.ui.ScreenOrientation
import java.io.File

class DelegateVideoCamera(private val delegate: () -> VideoCamera?): VideoCamera {
   override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> =
      delegate()?.init(mode, owner) ?: Either.left(CameraError.NotInitialized)

   override fun setOrientation(orientation: ScreenOrientation) {
      delegate()?.setOrientation(orientation)
   }

   /**
    * The lambda is asked again on every call, so start and stop may reach different cameras, or
    * none at all.
    */
   override fun startRecording(orientation: ScreenOrientation, file: File) {
      delegate()?.startRecording(orientation, file)
   }

   override fun stopRecording() {
      delegate()?.stopRecording()
   }
}
