// Stand-in for ML Kit's bundled barcode detector (barhopper), whose native library can't load on this machine's JVM. Only the members that ML Kit's scanner (com.google.mlkit:barcode-scanning) calls: each frame's luminance plane, or a bitmap, is decoded by the served ZXing, and the result is handed back in barhopper's own Barcode form, whose format numbers are ML Kit's.
package com.google.android.libraries.barhopper

import android.graphics.Bitmap
import android.graphics.Point
import com.google.barhopper.deeplearning.BarcodeDetectorClientOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.Closeable
import java.nio.ByteBuffer

class BarhopperV2 : Closeable {

    fun create() = Unit

    fun create(options: BarcodeDetectorClientOptions) = Unit

    override fun close() = Unit

    fun recognize(width: Int, height: Int, data: ByteArray, options: RecognitionOptions): Array<Barcode> =
        recognize(width, height, width, data, options)

    fun recognize(width: Int, height: Int, stride: Int, data: ByteArray, options: RecognitionOptions): Array<Barcode> =
        decode(PlanarYUVLuminanceSource(data, stride, height, 0, 0, width, height, false), options)

    fun recognize(width: Int, height: Int, buffer: ByteBuffer, options: RecognitionOptions): Array<Barcode> =
        recognize(width, height, width, buffer, options)

    fun recognize(width: Int, height: Int, stride: Int, buffer: ByteBuffer, options: RecognitionOptions): Array<Barcode> =
        recognize(width, height, stride, ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }, options)

    fun recognize(bitmap: Bitmap, options: RecognitionOptions): Array<Barcode> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels), options)
    }

    private fun decode(source: LuminanceSource, options: RecognitionOptions): Array<Barcode> = try {
        // At most one barcode is found per image, where barhopper can return several.
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
        val format = FORMATS[result.barcodeFormat] ?: Barcode.UNKNOWN_FORMAT
        // A mask of 0 asks for every format.
        if (options.barcodeFormats != 0 && options.barcodeFormats and format == 0) emptyArray() else arrayOf(Barcode().apply {
            isRecognized = true
            this.format = format
            rawValue = result.text
            displayValue = result.text
            // These are the UTF-8 bytes of the decoded text, not the payload bytes as encoded in
            // the barcode, which barhopper reports.
            rawBytes = result.text.toByteArray()
            // Only PRODUCT or TEXT is given, so URLs, Wi-Fi, contacts and the other structured
            // values that barhopper parses come back as TEXT.
            valueFormat = if (format in PRODUCT_FORMATS) Barcode.PRODUCT else Barcode.TEXT
            cornerPoints = result.resultPoints.orEmpty().map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
        })
    } catch (notFound: NotFoundException) {
        emptyArray()
    }

    private companion object {
        val FORMATS = mapOf(
            BarcodeFormat.CODE_128 to Barcode.CODE_128, BarcodeFormat.CODE_39 to Barcode.CODE_39,
            BarcodeFormat.CODE_93 to Barcode.CODE_93, BarcodeFormat.CODABAR to Barcode.CODABAR,
            BarcodeFormat.DATA_MATRIX to Barcode.DATA_MATRIX, BarcodeFormat.EAN_13 to Barcode.EAN_13,
            BarcodeFormat.EAN_8 to Barcode.EAN_8, BarcodeFormat.ITF to Barcode.ITF, BarcodeFormat.QR_CODE to Barcode.QR_CODE,
            BarcodeFormat.UPC_A to Barcode.UPC_A, BarcodeFormat.UPC_E to Barcode.UPC_E, BarcodeFormat.PDF_417 to Barcode.PDF417,
            BarcodeFormat.AZTEC to Barcode.AZTEC
        )
        val PRODUCT_FORMATS = setOf(Barcode.EAN_13, Barcode.EAN_8, Barcode.UPC_A, Barcode.UPC_E)
    }
}
