package com.obletix.auth

import com.obletix.api.ApiTokenState

/**
 * The action required of the user, together with the state of the API token.
 */
data class UserCheckStatus(
    val action: RequiredAction,
    val token: ApiTokenState
)
