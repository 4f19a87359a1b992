/*
 * Reads and writes the stored CognitoIdentity.
 */
package com.obletix.preferences.feature;

import com.obletix.cognito.CognitoIdentity;

public interface CognitoPreferences {

    public CognitoIdentity getCognito();

    public void setCognito(final CognitoIdentity identity);

}
