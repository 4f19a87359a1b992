/*
 * Holds intro state for the home screen in binary preferences. The activity payout and the
 * referral scheme each have an introduced flag and a stored Int hash code. The accessors are thin
 * wrappers over delegated properties, so each call goes through to storage under its key.
 */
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

    private var isActivityPayoutIntroducedValue: Boolean by preferences.boolean(
        key = "home_activity_payout_introduced"
    )

    private var isReferralSchemeIntroducedValue: Boolean by preferences.boolean(
        key = "home_referral_scheme_introduced"
    )

    /**
     * Stored as a plain Int. This class computes no hash itself and only keeps the value passed to
     * setActivityPayoutHashCode.
     */
    private var activityPayoutHashCodeValue: Int by preferences.int(
        key = "home_activity_payout_hash_code"
    )

    /**
     * Same as the payout hash: whatever setReferralSchemeHashCode receives is written to storage
     * unchanged.
     */
    private var referralSchemeHashCodeValue: Int by preferences.int(
        key = "home_referral_scheme_hash_code"
    )

    override fun isActivityPayoutIntroduced(): Boolean = isActivityPayoutIntroducedValue

    override fun setActivityPayoutIntroduced(value: Boolean) {
        isActivityPayoutIntroducedValue = value
    }

    override fun setReferralSchemeIntroduced(value: Boolean) {
        isReferralSchemeIntroducedValue = value
    }

    override fun getActivityPayoutHashCode(): Int = activityPayoutHashCodeValue

    override fun setActivityPayoutHashCode(value: Int) {
        activityPayoutHashCodeValue = value
    }

    override fun getReferralSchemeHashCode(): Int = referralSchemeHashCodeValue

    override fun setReferralSchemeHashCode(value: Int) {
        referralSchemeHashCodeValue = value
    }
}
