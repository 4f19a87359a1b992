/*
 * Turns a Barcode into a bitmap. Its type picks a ZXing format from the table, MultiFormatWriter
 * encodes the value as a bit matrix, and the matrix is painted black on white into the image view.
 * A type missing from the table, or a value the writer rejects, sets a null bitmap and clears the
 * image.
 */
package com.obletix.ui.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType

/**
 * Draws a scanned code again from its symbology and text; a code that can't be drawn shows nothing.
 */
class BarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun render(barcode: Barcode) {
        val format = formats[barcode.type]
        // Square symbologies are requested at 400 by 400 and linear ones at 600 by 200. The bitmap
        // is sized from the returned matrix, not from these numbers.
        val square = format in listOf(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC)
        // Any exception from the writer becomes null, so bad content clears the view instead of
        // crashing it.
        val matrix = try {
            format?.let { MultiFormatWriter().encode(barcode.value, it, if (square) 400 else 600, if (square) 400 else 200) }
        } catch (e: Exception) {
            null
        }
        setImageBitmap(matrix?.let {
            // Pixels are filled row by row, where index i is column i % width of row i / width.
            // With width 600, index 1205 is column 5 of row 2.
            val pixels = IntArray(it.width * it.height) { i -> if (it.get(i % it.width, i / it.width)) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, it.width, it.height, Bitmap.Config.ARGB_8888)
        })
    }

    private companion object {
        val formats = mapOf(
            BarcodeType.AZTEC to BarcodeFormat.AZTEC,
            BarcodeType.CODABAR to BarcodeFormat.CODABAR,
            BarcodeType.CODE_128 to BarcodeFormat.CODE_128,
            BarcodeType.CODE_39 to BarcodeFormat.CODE_39,
            BarcodeType.CODE_93 to BarcodeFormat.CODE_93,
            BarcodeType.DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            BarcodeType.EAN_13 to BarcodeFormat.EAN_13,
            BarcodeType.EAN_8 to BarcodeFormat.EAN_8,
            BarcodeType.ITF to BarcodeFormat.ITF,
            BarcodeType.PDF_417 to BarcodeFormat.PDF_417,
            BarcodeType.UPC_A to BarcodeFormat.UPC_A,
            BarcodeType.UPC_E to BarcodeFormat.UPC_E,
            BarcodeType.QR to BarcodeFormat.QR_CODE
        )
    }
}
