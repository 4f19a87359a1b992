/*
 * Stores the time of the last labs sync in binary preferences and reports an unset time as null.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.delegate.OffsetDateTimeDelegate
import com.obletix.preferences.feature.LabsPreferences
import org.threeten.bp.OffsetDateTime

/**
 * Labs preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryLabsPreferences(
    preferences: Preferences
) : LabsPreferences {

    private var lastSyncValue: OffsetDateTime by OffsetDateTimeDelegate(
        preferences = preferences,
        key = "key_labs_last_sync",
        default = OffsetDateTime.MIN
    )

    /**
     * OffsetDateTime.MIN, the delegate's default, is mapped to null, so an unset value reads as no
     * sync. Writing MIN itself also reads back as null.
     */
    override fun getLastSync(): OffsetDateTime? = lastSyncValue.takeIf { it != OffsetDateTime.MIN }

    override fun setLastSync(value: OffsetDateTime) {
        lastSyncValue = value
    }
}
