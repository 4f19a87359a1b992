/*
 * Chooses the profile payment layout: an unknown operator gets the generic view, any other
 * operator the operator view, and both get the same modifier, progress flag and event callback.
 */
package com.obletix.feature.account.profile.ui.result.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.feature.account.profile.domain.Event
import com.obletix.payment.PaymentConfig
import com.obletix.payment.PaymentOperator

@Composable
internal fun ProfilePayment(
    modifier: Modifier,
    isInProgress: Boolean,
    payment: PaymentConfig,
    events: (Event) -> Unit
) {
    if (payment.operator == PaymentOperator.Unknown) {
        ProfilePaymentUnknown(
            modifier = modifier,
            isInProgress = isInProgress,
            events = events
        )
    } else {
        // A null account becomes an empty string, so the operator view always gets text to show.
        ProfilePaymentOperator(
            modifier = modifier,
            isInProgress = isInProgress,
            operator = payment.operator,
            account = payment.account ?: "",
            events = events
        )
    }
}
