package com.obletix.token

import com.obletix.api.ApiTokenState
import com.obletix.auth.RequiredAction
import com.obletix.error.ErrorResult

/**
 * Outcome of restoring the API token: the token's state, an action the user must take first, or
 * the error that stopped it.
 */
sealed class ApiTokenResult {
    data class Success(val token: ApiTokenState) : ApiTokenResult()
    data class Action(val action: RequiredAction) : ApiTokenResult()
    data class Error(val error: ErrorResult) : ApiTokenResult()
}
