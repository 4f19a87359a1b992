/*
 * Persists a single nullable CognitoIdentity in binary preferences under the key cognito_identity.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.cognito.CognitoIdentity
import com.obletix.preferences.binary.delegate.persistable.CognitoIdentityDelegate
import com.obletix.preferences.binary.persistable
import com.obletix.preferences.feature.CognitoPreferences

/**
 * Cognito preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryCognitoPreferences(
    preferences: Preferences
) : CognitoPreferences {

    /**
     * Two delegates are stacked. preferences.persistable provides the stored entry for the key,
     * and CognitoIdentityDelegate wraps it; this property reads and writes through the wrapper.
     */
    private var cognitoValue: CognitoIdentity? by CognitoIdentityDelegate(
        delegate = preferences.persistable(
            key = "cognito_identity"
        )
    )

    override fun getCognito(): CognitoIdentity? = cognitoValue

    override fun setCognito(value: CognitoIdentity?) {
        cognitoValue = value
    }
}
