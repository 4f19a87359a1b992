/*
 * Immutable product state where only the barcode is required; the defaults describe an in-progress
 * load with no error.
 */
package com.obletix.feature.product.domain

import com.obletix.barcode.Barcode
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization requires every property type here, including Barcode and the nested state
 * types, to be serializable too.
 */
@Serializable
data class Model(
    val barcode: Barcode,
    val isInProgress: Boolean = true,
    val state: RenderState = RenderState.View(false),
    val product: ProductState = ProductState.Loading,
    val validation: ProductValidation = ProductValidation(),
    val error: ProductError? = null
)
