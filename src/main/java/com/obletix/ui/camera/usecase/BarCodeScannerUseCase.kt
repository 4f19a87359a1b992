/*
 * Builds an ImageAnalysis use case whose analyzer turns ML Kit results into CameraEvents on the
 * given consumer. A scan failure becomes an Unknown error carrying the throwable's message, and a
 * success emits at most one Detected event.
 */
package com.obletix.ui.camera.usecase

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.core.content.ContextCompat
import arrow.core.Either
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.ui.camera.MLKitBarcodeAnalyzer
import io.reactivex.functions.Consumer

class BarCodeScannerUseCase(
  private val context: Context,
  private val events: Consumer<CameraEvent>
) {
  val useCase = ImageAnalysis.Builder()
    .build()
    .also {
      val analyzer = MLKitBarcodeAnalyzer { results ->
        when(results) {
          is Either.Left -> {
            events.accept(CameraEvent.Error(CameraError.Unknown(message = results.a.message)))
          }
          is Either.Right -> {
            // Only the first detected barcode is reported
            results.b.firstOrNull()?.also {
              events.accept(CameraEvent.BarcodeEvent.Detected(it))
            }
          }
        }
      }

      // Using the main executor runs analysis and the event emission on the main thread.
      it.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)
    }
}
