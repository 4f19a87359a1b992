package com.obletix.database.room.product.entry

/**
 * One image of the product with the same barcode; a null id lets the table number it.
 */
class ProductImageRoomEntry(
    val id: Long?,
    val barcodeType: String,
    val barcodeValue: String,
    val type: String,
    val url: String,
    val width: Int,
    val height: Int
)
