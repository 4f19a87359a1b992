/*
 * Serializable license entry whose text fields and license body are Android resource IDs, not
 * literal content.
 */
package com.obletix.legal

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import kotlinx.serialization.Serializable

@Serializable
data class LicenseDetails(
    val id: Long,
    @StringRes val title: Int,
    @StringRes val url: Int,
    @StringRes val info: Int,
    @RawRes val license: Int
)
