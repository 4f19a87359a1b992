/*
 * Holds an optional payout amount with its currency and currency symbol, all defaulting to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayoutRestModel(
    val payout_value: Double? = null,
    val payout_currency: String? = null,
    val payout_currency_symbol: String? = null
)
