/*
 * Stores a product and its images under a barcode's type name and value, spread over one product
 * row and a list of image rows. changes joins the two row streams into one Product per emission,
 * while set and delete write both tables through database.withTransaction. Packaging travels as
 * kotlinx.serialization JSON text.
 */
package com.obletix.database.room.product

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.obletix.barcode.Barcode
import com.obletix.database.ProductDatabase
import com.obletix.database.room.product.entry.ProductImageRoomEntry
import com.obletix.database.room.product.entry.ProductRoomEntry
import com.obletix.media.MediaImage
import com.obletix.product.Packaging
import com.obletix.product.Product
import com.obletix.product.ProductImage
import com.obletix.product.ProductImageType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.json.Json

class RoomProductDatabase(
    private val database: RoomDatabase,
    private val binding: ProductDataBinding,
    private val images: ProductImageDataBinding
) : ProductDatabase {

    /**
     * combine emits only after both streams have produced a value, then again on each new value
     * from either. With no product row the result is null even if image rows remain, and
     * distinctUntilChanged drops an emission equal to the one before.
     */
    override fun changes(barcode: Barcode): Flow<Product?> = binding.changes(barcode.type.name, barcode.value)
        .combine(images.changes(barcode.type.name, barcode.value)) { entry, list -> entry?.let { parse(barcode, it, list) } }
        .distinctUntilChanged()

    /**
     * The images and the product row are replaced in one transaction, so a reader never sees a
     * product without its images, and a failure keeps the old ones.
     */
    override suspend fun set(barcode: Barcode, product: Product) = database.withTransaction {
        images.delete(barcode.type.name, barcode.value)
        images.insert(product.images.map {
            // Image types are stored by enum name and read back with valueOf in parse, so renaming
            // a ProductImageType constant makes rows stored under the old name fail to read.
            ProductImageRoomEntry(null, barcode.type.name, barcode.value, it.type.name, it.image.url, it.image.width, it.image.height)
        })
        binding.upsert(ProductRoomEntry(barcode.type.name, barcode.value, product.brand, product.manufacturer, product.product,
            product.packaging?.let { Json.encodeToString(Packaging.serializer(), it) }))
    }

    override suspend fun delete(barcode: Barcode) = database.withTransaction {
        images.delete(barcode.type.name, barcode.value)
        binding.delete(barcode.type.name, barcode.value)
    }

    private fun parse(barcode: Barcode, entry: ProductRoomEntry, list: List<ProductImageRoomEntry>) = Product(
        barcode = barcode,
        brand = entry.brand,
        manufacturer = entry.manufacturer,
        product = entry.product,
        packaging = entry.packaging?.let { Json.decodeFromString(Packaging.serializer(), it) },
        images = list.map { ProductImage(ProductImageType.valueOf(it.type), MediaImage(it.url, it.width, it.height)) }
    )
}
