/*
 * Builds a user check status from its REST model.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.ApiTokenState
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.UserCheckRestModel
import com.obletix.auth.RequiredAction
import com.obletix.auth.UserCheckStatus

class UserCheckStatusConverter : Converter<UserCheckRestModel, UserCheckStatus> {

    /**
     * The required action and the token state are each found by exact string match; an unmatched
     * action gives NONE and an unmatched token status gives ABSENT.
     */
    override fun convert(value: UserCheckRestModel): UserCheckStatus = UserCheckStatus(
        action = RequiredAction.values().firstOrNull { it.action == value.required_action } ?: RequiredAction.NONE,
        token = ApiTokenState.values().firstOrNull { it.state == value.token_status } ?: ApiTokenState.ABSENT
    )
}
