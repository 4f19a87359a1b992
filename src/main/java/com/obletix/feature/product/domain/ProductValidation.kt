/*
 * Holds one validity flag per product field; every flag defaults to true, so a default instance
 * marks nothing invalid.
 */
package com.obletix.feature.product.domain

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates a serializer, so instances can be encoded and
 * decoded.
 */
@Serializable
data class ProductValidation(
    val isNameValid: Boolean = true,
    val isBrandValid: Boolean = true,
    val isSizeValid: Boolean = true,
    val isSizeUnitValid: Boolean = true,
    val isFrontImageValid: Boolean = true,
    val isBackImageValid: Boolean = true,
    val isImagesValid: Boolean = true
)
