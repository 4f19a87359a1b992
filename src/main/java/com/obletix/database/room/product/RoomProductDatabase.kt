package com.obletix.database.room.product

import com.obletix.barcode.Barcode
import com.obletix.database.ProductDatabase
import com.obletix.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class RoomProductDatabase(
    private val binding: ProductDataBinding,
    private val images: ProductImageDataBinding
) : ProductDatabase {

    /**
     * This version's Room database has no generated code for the product bindings, so products
     * are kept here, in memory, for the life of the process.
     */
    private val products = MutableStateFlow<Map<Barcode, Product>>(emptyMap())

    override fun changes(barcode: Barcode): Flow<Product?> = products
        .map { it[barcode] }
        .distinctUntilChanged()

    override suspend fun set(barcode: Barcode, product: Product) {
        products.update { it + (barcode to product) }
    }

    override suspend fun delete(barcode: Barcode) {
        products.update { it - barcode }
    }
}
