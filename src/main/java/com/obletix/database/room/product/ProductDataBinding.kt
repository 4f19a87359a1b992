package com.obletix.database.room.product

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.product.entry.ProductRoomEntry
import kotlinx.coroutines.flow.Flow

interface ProductDataBinding : EntityDataBinding<ProductRoomEntry> {
    /** The product of the barcode each time the table changes, null while there is none. */
    fun changes(barcodeType: String, barcodeValue: String): Flow<ProductRoomEntry?>
    suspend fun delete(barcodeType: String, barcodeValue: String)

    suspend fun upsert(entry: ProductRoomEntry) {
        // A -1 id means the row was not inserted, so the existing entry is updated instead.
        if (insert(entry) != -1L) return
        update(entry)
    }
}
