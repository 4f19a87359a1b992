/*
 * Serializable product record in which only the barcode must be given.
 */
package com.obletix.product

import com.obletix.barcode.Barcode
import kotlinx.serialization.Serializable

/**
 * Brand and product default to empty strings, while manufacturer and packaging default to null.
 */
@Serializable
data class Product(
    val barcode: Barcode,
    val brand: String = "",
    val manufacturer: String? = null,
    val product: String = "",
    val packaging: Packaging? = null,
    val images: List<ProductImage> = emptyList()
)
