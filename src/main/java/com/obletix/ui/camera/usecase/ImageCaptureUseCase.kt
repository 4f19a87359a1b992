/*
 * Exposes a CameraX still-capture use case and fulfils CameraImageControls by saving a picture
 * straight to a caller-chosen file. Each takeImage call gets its own Listener that remembers the
 * destination. The ImageTaken event therefore reports that file's Uri, and failures become Unknown
 * errors on the same consumer, delivered on the main thread.
 */
package com.obletix.ui.camera.usecase

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.controls.CameraImageControls
import com.obletix.log.Logger
import io.reactivex.functions.Consumer
import java.io.File

class ImageCaptureUseCase(private val context: Context, private val consumer: Consumer<CameraEvent>) : CameraImageControls {
  /**
   * Latency is favoured over image quality for each capture.
   */
  val useCase = ImageCapture.Builder()
      .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
      .build()

  override fun takeImage(file: File) {
    Logger.d("Take camera image")
    val options = ImageCapture.OutputFileOptions.Builder(file).build()
    val listener = Listener(file, consumer)
    val executor = ContextCompat.getMainExecutor(context)
    useCase.takePicture(options, executor, listener)
  }

  private class Listener(
    private val destination: File,
    private val consumer: Consumer<CameraEvent>
  ) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(results: ImageCapture.OutputFileResults) {
      // The Uri is built from the requested file rather than from the save results.
      consumer.accept(CameraEvent.ImageEvent.ImageTaken(Uri.fromFile(destination)))
    }

    override fun onError(exception: ImageCaptureException) {
      Logger.e(exception)
      consumer.accept(CameraEvent.Error(CameraError.Unknown(message = exception.message)))
    }

  }
}
