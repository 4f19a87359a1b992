/*
 * Serializable product failures: an unset image, or an unknown error carrying a nullable message.
 */
package com.obletix.feature.product.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class ProductError {
    @Serializable
    object ImageNotSet : ProductError()
    
    @Serializable
    data class Unknown(val message: String?) : ProductError()
}
