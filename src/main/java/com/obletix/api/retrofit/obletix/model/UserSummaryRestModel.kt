/*
 * Holds a user summary read from JSON; every property, counts and earnings included, is a nullable
 * String defaulting to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserSummaryRestModel(
    val project_earnings: String? = null,
    val payout_currency: String? = null,
    val payout_currency_symbol: String? = null,
    val num_total_tasks: String? = null,
    val num_paid_tasks: String? = null,
    val num_complete_tasks: String? = null
)
