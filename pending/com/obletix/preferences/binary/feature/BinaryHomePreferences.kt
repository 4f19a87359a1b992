package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.int
import com.obletix.preferences.feature.HomePreferences

/**
 * Home preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryHomePreferences(
    preferences: Preferences
) : HomePreferences {

    /**
     * These keys use a "home_" prefix instead of "key_". Stored values are found only by the exact
     * strings.
     */
    override var isActivityPayoutIntroduced: Boolean by preferences.boolean(
        key = "home_activity_payout_introduced"
    )

    override var isReferralSchemeIntroduced: Boolean by preferences.boolean(
        key = "home_referral_scheme_introduced"
    )

    /**
     * Hash codes are stored as plain Int values, separately from the introduced flags above.
     */
    override var activityPayoutHashCode: Int by preferences.int(
        key = "home_activity_payout_hash_code"
    )

    override var referralSchemeHashCode: Int by preferences.int(
        key = "home_referral_scheme_hash_code"
    )

}
