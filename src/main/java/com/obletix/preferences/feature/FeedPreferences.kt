/*
 * Declares a mutable flag for whether feed location onboarding is complete.
 */
package com.obletix.preferences.feature

interface FeedPreferences {
    var isLocationOnboardingComplete: Boolean
}
