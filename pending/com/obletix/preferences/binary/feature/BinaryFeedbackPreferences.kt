package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.delegate.OffsetDateTimeDelegate
import com.obletix.preferences.feature.FeedbackPreferences
import org.threeten.bp.OffsetDateTime

/**
 * Feedback preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryFeedbackPreferences(
    preferences: Preferences
) : FeedbackPreferences {

    override var isGiven: Boolean by preferences.boolean(
        key = "key_feedback_given"
    )

    /**
     * OffsetDateTime.MIN is the given default. It sorts before any real instant, so comparisons
     * treat an unset time as oldest.
     */
    override var givenAt: OffsetDateTime by OffsetDateTimeDelegate(
        preferences = preferences,
        key = "key_feedback_request_timestamp",
        default = OffsetDateTime.MIN
    )

    override var isTriggered: Boolean by preferences.boolean(
        key = "key_feedback_triggered"
    )

    /**
     * This key differs from givenAt's "request_timestamp" key. Both strings must stay as they are
     * to find saved values.
     */
    override var triggeredAt: OffsetDateTime by OffsetDateTimeDelegate(
        preferences = preferences,
        key = "key_feedback_trigger_timestamp",
        default = OffsetDateTime.MIN
    )

}
