package com.obletix.telephony

import kotlinx.serialization.Serializable

/**
 * A phone country by its region code (such as "GB") and its dialling prefix (44).
 */
@Serializable
data class CountryCode(
    val code: String,
    val prefix: Int
)
