/*
 * Keeps the API session data in binary preferences: a user id, an access token, a refresh token
 * and a token status. Each accessor reads or writes a delegated property under a fixed key, so
 * values go through to storage and nothing is held in this class. The three string values are
 * nullable, and their setters accept null.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.api.ApiTokenState
import com.obletix.preferences.binary.delegate.ApiTokenStateDelegate
import com.obletix.preferences.binary.nullableString
import com.obletix.preferences.feature.ApiTokenPreferences

/**
 * API token preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryApiTokenPreferences(
    preferences: Preferences
) : ApiTokenPreferences {

    private var userIdValue: String? by preferences.nullableString(
        key = "key_user_id"
    )

    private var apiTokenValue: String? by preferences.nullableString(
        key = "key_api_token"
    )
    private var apiRefreshTokenValue: String? by preferences.nullableString(
        key = "key_api_refresh_token"
    )

    /**
     * The status uses a dedicated ApiTokenStateDelegate instead of a string delegate.
     * ApiTokenState.ABSENT is passed as its default, so this property is non-null.
     */
    private var apiTokenStatusValue: ApiTokenState by ApiTokenStateDelegate(
        preferences = preferences,
        key = "key_api_token_status",
        default = ApiTokenState.ABSENT
    )

    override fun setUserId(value: String?) {
        userIdValue = value
    }

    override fun getApiToken(): String? = apiTokenValue

    override fun setApiToken(value: String?) {
        apiTokenValue = value
    }

    override fun getApiRefreshToken(): String? = apiRefreshTokenValue

    override fun setApiRefreshToken(value: String?) {
        apiRefreshTokenValue = value
    }

    override fun getApiTokenStatus(): ApiTokenState = apiTokenStatusValue

    override fun setApiTokenStatus(value: ApiTokenState) {
        apiTokenStatusValue = value
    }
}
