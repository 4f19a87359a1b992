package com.obletix.barcode

import kotlinx.serialization.Serializable

/**
 * A scanned code: its symbology and the decoded text.
 */
@Serializable
data class Barcode(
    val type: BarcodeType,
    val value: String
)
