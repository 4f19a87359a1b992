/*
 * Exposes the feed's location onboarding flag as a mutable property backed directly by a boolean
 * entry in binary preferences, with no extra logic.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.feature.FeedPreferences

/**
 * Feed preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryFeedPreferences(
    preferences: Preferences
) : FeedPreferences {

    override var isLocationOnboardingComplete: Boolean by preferences.boolean(
        key = "key_feed_location_onboarding"
    )

}
