/*
 * Keeps the last SmsResult in binary preferences under key_phone_sms_result, encoded with its
 * kotlinx serializer through NullableSerializerDelegate. getLast and setLast read and write that
 * one nullable property.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.delegate.serializer.NullableSerializerDelegate
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.telephony.SmsResult

/**
 * Binary phone preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryPhonePreferences(
    preferences: Preferences,
) : PhonePreferences {

    /**
     * Null is a legal value here, and both accessors pass it through unchanged.
     */
    private var lastValue: SmsResult? by NullableSerializerDelegate(
        preferences,
        "key_phone_sms_result",
        SmsResult.serializer(),
    )

    override fun getLast(): SmsResult? = lastValue

    override fun setLast(value: SmsResult?) {
        lastValue = value
    }
}
