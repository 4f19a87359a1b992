/*
 * Reads and writes an API access token, a refresh token and an ApiTokenState.
 */
package com.obletix.preferences.feature;

import com.obletix.api.ApiTokenState;

public interface ApiTokenPreferences {

    public String getApiToken();

    public void setApiToken(final String value);

    public String getApiRefreshToken();

    public void setApiRefreshToken(String value);

    /**
     * The user id can be written here, but this interface declares no getter for it.
     */
    public void setUserId(final String value);

    public ApiTokenState getApiTokenStatus();

    public void setApiTokenStatus(final ApiTokenState value);

}
