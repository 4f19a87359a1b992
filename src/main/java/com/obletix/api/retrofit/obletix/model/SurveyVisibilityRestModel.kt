/*
 * Moshi-parsed survey visibility; the private lock flag is read only through is_locked(), which
 * returns null when the JSON omits it.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SurveyVisibilityRestModel(
    private val is_locked: Boolean? = null,
    val message: String? = null,
    val expires_at: String? = null
) {
   fun is_locked() = is_locked
}
