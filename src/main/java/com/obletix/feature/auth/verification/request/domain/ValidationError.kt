package com.obletix.feature.auth.verification.request.domain

import kotlinx.serialization.Serializable

/**
 * Why the entered phone number was refused.
 */
@Serializable
internal sealed class ValidationError {
    @Serializable
    data object InvalidNumber : ValidationError()
}
