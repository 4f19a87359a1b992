package com.obletix.database.room.product

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.product.entry.ProductImageRoomEntry
import kotlinx.coroutines.flow.Flow

interface ProductImageDataBinding : EntityDataBinding<ProductImageRoomEntry> {
    /** The images of the barcode's product, in the order they were kept, each time the table changes. */
    fun changes(barcodeType: String, barcodeValue: String): Flow<List<ProductImageRoomEntry>>
    suspend fun delete(barcodeType: String, barcodeValue: String)
}
