/*
 * Serializable sealed error for payment settings; its one case wraps an ApiError.
 */
package com.obletix.feature.payment.settings.domain.error

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentSettingsError {

    @Serializable
    data class Api(val error: ApiError) : PaymentSettingsError()
}
