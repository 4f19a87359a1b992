/*
 * Contract for reading a product by barcode and for submitting a product, each yielding an
 * ApiError or a Product.
 */
package com.obletix.api.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.barcode.Barcode
import com.obletix.product.Product

interface ProductApi {

    suspend fun getProduct(barcode: Barcode): Either<ApiError, Product>

    suspend fun setProduct(product: Product): Either<ApiError, Product>
}
