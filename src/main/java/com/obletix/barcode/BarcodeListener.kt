package com.obletix.barcode

/**
 * Receives a barcode chosen on another screen.
 */
interface BarcodeListener {

    fun onNewValue(barcode: Barcode)
}
