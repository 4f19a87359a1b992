package com.obletix.translation

import androidx.annotation.StringRes
import com.obletix.R

/**
 * A text that screens show by key, each backed by a string resource.
 */
interface StringKey {
    @get:StringRes
    val id: Int

    object SurveySuggestion {
        enum class Button(override val id: Int) : StringKey {
            RETURN_TO_MENU(R.string.feature_submission_back_to_feed)
        }
    }
}
