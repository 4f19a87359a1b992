/*
 * Finds the media quality whose value equals the string exactly and defaults to UNCHANGED when
 * none does.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.media.MediaQuality

internal class MediaQualityConverter : Converter<String, MediaQuality> {

    override fun convert(value: String): MediaQuality =
        MediaQuality.values().firstOrNull { it.value == value } ?: MediaQuality.UNCHANGED
}
