/*
 * Adapts ML Kit barcode scanning to CameraX frame analysis. Each frame is wrapped as an InputImage
 * with its rotation and handed to the scanner client asynchronously. Its detections are mapped
 * through the two convert overloads into the app's Barcode and BarcodeType values. The outcome
 * reaches the results callback as Right with the list or Left with the error. The frame is closed
 * only after that callback returns, which holds back the next frame until scanning settles.
 */
package com.obletix.ui.camera

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.mlkit.vision.barcode.Barcode.FORMAT_AZTEC
import com.google.mlkit.vision.barcode.Barcode.FORMAT_CODABAR
import com.google.mlkit.vision.barcode.Barcode.FORMAT_CODE_128
import com.google.mlkit.vision.barcode.Barcode.FORMAT_CODE_39
import com.google.mlkit.vision.barcode.Barcode.FORMAT_CODE_93
import com.google.mlkit.vision.barcode.Barcode.FORMAT_DATA_MATRIX
import com.google.mlkit.vision.barcode.Barcode.FORMAT_EAN_13
import com.google.mlkit.vision.barcode.Barcode.FORMAT_EAN_8
import com.google.mlkit.vision.barcode.Barcode.FORMAT_ITF
import com.google.mlkit.vision.barcode.Barcode.FORMAT_PDF417
import com.google.mlkit.vision.barcode.Barcode.FORMAT_QR_CODE
import com.google.mlkit.vision.barcode.Barcode.FORMAT_UNKNOWN
import com.google.mlkit.vision.barcode.Barcode.FORMAT_UPC_A
import com.google.mlkit.vision.barcode.Barcode.FORMAT_UPC_E
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.log.Logger
import com.google.mlkit.vision.barcode.Barcode as MLKitBarcode

class MLKitBarcodeAnalyzer(
  private val results: (Either<Throwable, List<Barcode>>) -> Unit
) : ImageAnalysis.Analyzer {

  /**
   * Built with no options, so the scanner looks for every format ML Kit supports; the when in
   * convert(format) decides which of them get their own BarcodeType.
   */
  private val client = BarcodeScanning.getClient()

  /**
   * A null raw value becomes an empty string, so a Barcode always has a value even when ML Kit has
   * none.
   */
  private fun convert(barcode: MLKitBarcode): Barcode {
    return Barcode(
      type = convert(barcode.format),
      value = barcode.rawValue ?: ""
    )
  }

  /**
   * Any format code not listed here falls back to UNKNOWN, just like FORMAT_UNKNOWN.
   */
  private fun convert(format: Int): BarcodeType {
    return when(format) {
      FORMAT_UNKNOWN -> BarcodeType.UNKNOWN
      FORMAT_CODE_128 -> BarcodeType.CODE_128
      FORMAT_CODE_39 -> BarcodeType.CODE_39
      FORMAT_CODE_93 -> BarcodeType.CODE_93
      FORMAT_CODABAR -> BarcodeType.CODABAR
      FORMAT_DATA_MATRIX -> BarcodeType.DATA_MATRIX
      FORMAT_EAN_13 -> BarcodeType.EAN_13
      FORMAT_EAN_8 -> BarcodeType.EAN_8
      FORMAT_ITF -> BarcodeType.ITF
      FORMAT_QR_CODE -> BarcodeType.QR
      FORMAT_UPC_A -> BarcodeType.UPC_A
      FORMAT_UPC_E -> BarcodeType.UPC_E
      FORMAT_PDF417 -> BarcodeType.PDF_417
      FORMAT_AZTEC -> BarcodeType.AZTEC
      else -> BarcodeType.UNKNOWN
    }
  }

  @SuppressLint("UnsafeExperimentalUsageError")
  override fun analyze(image: ImageProxy) {
    val mediaImage = image.image
    // A frame without a backing media image is closed at once, and no result at all is reported
    // for it.
    if (mediaImage == null) {
      image.close()
    } else {
      val data = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
      // The frame must be closed once scanning finishes so the next one can be delivered
      client.process(data)
        .addOnSuccessListener {
          // An empty detection list still arrives as Right, so the callback hears about every
          // frame that was scanned.
          results(it.map { barcode -> convert(barcode) }.right())
          image.close()
        }
        .addOnFailureListener {
          Logger.e(it)
          results(it.left())
          image.close()
        }
    }
  }
}
