/*
 * Two nullable flags that default to false, not null, when omitted.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SurveyConfigurationRestModel(
    val allow_library_images: Boolean? = false,
    val allow_library_videos: Boolean? = false
)
