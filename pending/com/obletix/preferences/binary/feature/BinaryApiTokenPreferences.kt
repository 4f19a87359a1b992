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

    /**
     * Each value sits under a fixed key. Renaming a key leaves values stored under the old string
     * unread.
     */
    override var userId: String? by preferences.nullableString(
        key = "key_user_id"
    )

    override var apiToken: String? by preferences.nullableString(
        key = "key_api_token"
    )
    override var apiRefreshToken: String? by preferences.nullableString(
        key = "key_api_refresh_token"
    )

    /**
     * The status is stored under its own key, apart from the token strings, with ABSENT as the
     * given default.
     */
    override var apiTokenStatus: ApiTokenState by ApiTokenStateDelegate(
        preferences = preferences,
        key = "key_api_token_status",
        default = ApiTokenState.ABSENT
    )

}
