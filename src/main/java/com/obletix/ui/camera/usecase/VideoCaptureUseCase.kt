/*
 * Wraps CameraX's restricted VideoCapture use case to record to a file and report the outcome as
 * CameraEvents. startRecording sets the target rotation from the screen orientation and starts
 * writing to the given file. Each start gets a fresh Listener whose callbacks run on the main
 * thread. stopRecording ends the recording, after which the Listener reports completion or
 * failure.
 */
package com.obletix.ui.camera.usecase

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.core.VideoCapture
import androidx.core.content.ContextCompat
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.controls.CameraVideoControls
import com.obletix.log.Logger
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toSurfaceRotation
import io.reactivex.functions.Consumer
import java.io.File

class VideoCaptureUseCase(
  private val context: Context,
  private val consumer: Consumer<CameraEvent>
) : CameraVideoControls {

  @SuppressLint("RestrictedApi")
  val useCase: VideoCapture = VideoCapture.Builder()
    .build()

  @SuppressLint("RestrictedApi")
  override fun stopRecording() {
    Logger.d("Stop camera recording")
    useCase.stopRecording()
  }

  @SuppressLint("RestrictedApi", "MissingPermission")
  override fun startRecording(orientation: ScreenOrientation, file: File) {
    Logger.d("Start camera recording")
    val options = VideoCapture.OutputFileOptions.Builder(file).build()
    val listener = Listener(consumer)
    // Rotation is applied just before each start, so a recording keeps the orientation the screen
    // had when it began.
    useCase.targetRotation = orientation.toSurfaceRotation()
    useCase.startRecording(options, ContextCompat.getMainExecutor(context), listener)
  }

  private class Listener(private val consumer: Consumer<CameraEvent>) : VideoCapture.OnVideoSavedCallback {

    override fun onVideoSaved(results: VideoCapture.OutputFileResults) {
      Logger.d("Video saved results=${results.savedUri}")
      // No event is sent when the results carry no saved Uri.
      results.savedUri?.also { consumer.accept(CameraEvent.VideoEvent.RecordingComplete(it)) }
    }

    override fun onError(code: Int, message: String, cause: Throwable?) {
      cause?.also { Logger.e(it) }
      // Only the cause's message is forwarded, so the error carries a null message when no cause
      // is given.
      consumer.accept(CameraEvent.Error(CameraError.Unknown(message = cause?.message)))
    }

  }
}
