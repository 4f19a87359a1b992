package com.obletix.database.room.product.entry

/**
 * One product per barcode (its type and value); packaging holds the product's packaging as JSON.
 */
class ProductRoomEntry(
    val barcodeType: String,
    val barcodeValue: String,
    val brand: String,
    val manufacturer: String?,
    val product: String,
    val packaging: String?
)
