/*
 * Card payload with a uid, a type string and nullable project, poll and post parts, all defaulting
 * to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardRestModel(
    val uid: String? = null,
    val type: String? = null,
    val project: SurveyRestModel? = null,
    val poll: PollRestModel? = null,
    val post: PostRestModel? = null
) {
}
