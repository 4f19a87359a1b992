/*
 * Pairs a media image with its product image type for serialization.
 */
package com.obletix.product

import com.obletix.media.MediaImage
import kotlinx.serialization.Serializable

@Serializable
data class ProductImage(
    val type: ProductImageType,
    val image: MediaImage
)
