/*
 * Keeps two pieces of user activity state in binary preferences: a flag for whether payment has
 * been introduced and a serialized activity summary. Each getter and setter reads or writes a
 * delegated property, so every call goes through the delegate to storage, and this class caches
 * nothing.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.activity.UserActivitySummary
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.delegate.serializer.SerializerDelegate
import com.obletix.preferences.feature.ActivityPreferences

/**
 * Activity preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryActivityPreferences(
    preferences: Preferences
) : ActivityPreferences {

    private var isPaymentIntroducedValue: Boolean by preferences.boolean(key = "key_user_activity_payment_introduced")

    /**
     * The summary is encoded with its kotlinx serializer, and UserActivitySummary.EMPTY is handed
     * to the delegate as the default, so this property is non-null.
     */
    private var summaryValue: UserActivitySummary by SerializerDelegate(
        preferences,
        "key_user_activity_summary",
        UserActivitySummary.serializer(),
        UserActivitySummary.EMPTY
    )

    override fun isPaymentIntroduced(): Boolean = isPaymentIntroducedValue

    override fun setPaymentIntroduced(value: Boolean) {
        isPaymentIntroducedValue = value
    }

    override fun getSummary(): UserActivitySummary = summaryValue

    override fun setSummary(value: UserActivitySummary) {
        summaryValue = value
    }
}
