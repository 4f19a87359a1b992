/*
 * Tracks feedback state in binary preferences: whether feedback was given, whether a request was
 * triggered, and the time of each. Timestamps go through OffsetDateTimeDelegate and flags through
 * the boolean helper. Every accessor reads or writes storage directly through these delegates.
 */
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

    private var isGivenValue: Boolean by preferences.boolean(
        key = "key_feedback_given"
    )

    /**
     * OffsetDateTime.MIN is the default. It is the earliest representable value, so any real
     * timestamp compares after it.
     */
    private var givenAtValue: OffsetDateTime by OffsetDateTimeDelegate(
        preferences = preferences,
        key = "key_feedback_request_timestamp",
        default = OffsetDateTime.MIN
    )

    private var isTriggeredValue: Boolean by preferences.boolean(
        key = "key_feedback_triggered"
    )

    private var triggeredAtValue: OffsetDateTime by OffsetDateTimeDelegate(
        preferences = preferences,
        key = "key_feedback_trigger_timestamp",
        default = OffsetDateTime.MIN
    )

    override fun isGiven(): Boolean = isGivenValue

    override fun isTriggered(): Boolean = isTriggeredValue

    override fun setTriggered(value: Boolean) {
        isTriggeredValue = value
    }

    /**
     * Unlike the labs sync time, this returns the raw stored value, so callers can receive
     * OffsetDateTime.MIN instead of null.
     */
    override fun getTriggeredAt(): OffsetDateTime = triggeredAtValue

    override fun setTriggeredAt(value: OffsetDateTime) {
        triggeredAtValue = value
    }
}
