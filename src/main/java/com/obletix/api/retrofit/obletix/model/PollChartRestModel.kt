/*
 * Model for a poll's chart, holding an optional image.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PollChartRestModel(
    val image: MediaImageRestModel? = null
)
