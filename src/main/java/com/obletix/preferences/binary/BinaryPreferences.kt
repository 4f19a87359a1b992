package com.obletix.preferences.binary

import com.obletix.preferences.feature.ApplicationPreferences

/**
 * General preferences on the binary store; clear() wipes every value it holds.
 *
 * @param preferences Source binary preferences storage
 */
class BinaryPreferences(
    private val preferences: com.dalritia.binaryprefs.Preferences
) : ApplicationPreferences {

    override fun clear() {
        preferences.edit().clear().commit()
    }
}
