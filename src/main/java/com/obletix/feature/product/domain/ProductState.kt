/*
 * Serializable product states: loading, not found, an unedited product, or a modified state
 * holding both the original and the edited product together.
 */
package com.obletix.feature.product.domain

import com.obletix.product.Product
import kotlinx.serialization.Serializable

@Serializable
sealed class ProductState {
    @Serializable
    object Loading : ProductState()
    
    @Serializable
    object NotFound : ProductState()

    @Serializable
    data class Original(val product: Product) : ProductState()

    @Serializable
    data class Modified(val original: Product, val modified: Product) : ProductState()
}
