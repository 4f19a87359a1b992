/*
 * Maps the GraphQL token status to the app's token state, one case each.
 */
package com.obletix.apollo.api.converter

import com.obletix.api.ApiTokenState
import com.obletix.apollo.type.ApiTokenStatusEnum

/**
 * An unknown status counts as no token.
 */
fun ApiTokenStatusEnum.toApiTokenState(): ApiTokenState = when (this) {
    ApiTokenStatusEnum.ANONYMOUS -> ApiTokenState.ANONYMOUS
    ApiTokenStatusEnum.NOT_VERIFIED -> ApiTokenState.NOT_VERIFIED
    ApiTokenStatusEnum.VERIFIED -> ApiTokenState.VERIFIED
    ApiTokenStatusEnum.NORMAL_BEE -> ApiTokenState.NORMAL_BEE
    ApiTokenStatusEnum.SUPER_BEE -> ApiTokenState.SUPER_BEE
    // UNKNOWN__ is Apollo's catch-all for raw values the schema did not declare.
    ApiTokenStatusEnum.UNKNOWN__ -> ApiTokenState.ABSENT
}
