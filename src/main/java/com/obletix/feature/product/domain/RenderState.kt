/*
 * Represents a render mode as either editing, with reset and status flags, or viewing, with one
 * edit-visibility flag.
 */
package com.obletix.feature.product.domain

import kotlinx.serialization.Serializable

/**
 * Marking the sealed parent serializable lets either subtype be encoded through the base type.
 */
@Serializable
sealed class RenderState {

    @Serializable
    data class Edit(
        val isResetVisible: Boolean,
        val isIncomplete: Boolean,
        val isNotFound: Boolean
    ) : RenderState()

    @Serializable
    data class View(
        val isEditVisible: Boolean
    ) : RenderState()
}
