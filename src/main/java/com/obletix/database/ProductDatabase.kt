/*
 * Keeps products by barcode, with a Flow of the product or null, plus set and delete.
 */
package com.obletix.database

import com.obletix.barcode.Barcode
import com.obletix.product.Product
import kotlinx.coroutines.flow.Flow

interface ProductDatabase {

    fun changes(barcode: Barcode): Flow<Product?>

    suspend fun set(barcode: Barcode, product: Product)

    suspend fun delete(barcode: Barcode)
}
