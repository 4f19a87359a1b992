/*
 * Serializable packaging; missing fields decode to an empty size and Other unit and format.
 */
package com.obletix.product

import kotlinx.serialization.Serializable

@Serializable
data class Packaging(
        val size: String = "",
        val unit: PackagingUnit = PackagingUnit.Other,
        val format: PackagingFormat = PackagingFormat.Other
)
