package com.obletix.token

import com.obletix.api.ApiTokenState
import com.obletix.auth.RequiredAction
import com.obletix.error.ErrorResult

sealed class ApiTokenResult {
    data class Success(val token: ApiTokenState) : ApiTokenResult()

    data class Action(val action: RequiredAction) : ApiTokenResult()

    data class Error(val error: ErrorResult) : ApiTokenResult()
}
