/*
 * Turns payment-screen effects into event flows. Initialisation picks one payment operator from
 * the user profile and reports it as DataLoaded. Showing instructions opens that operator's web
 * page, or logs an error for Unknown. Submitting pops the screen. Only initialisation emits an
 * event, and the navigator is always called on the main dispatcher.
 */
package com.obletix.feature.submission.payment

import com.obletix.architecture.FlowEffect
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.payment.PaymentOperator
import com.obletix.preferences.feature.UserPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

internal class SubmissionPaymentEffect(
    private val log: LogService,
    private val navigator: Navigator,
    private val user: UserPreferences
) : FlowEffect<Effect, Event> {
    /**
     * The when is an expression over a sealed type, so every Effect subtype needs a branch here.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        Effect.Submit -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
        is Effect.ShowInstructions -> flow<Event> { onShowInstructions(effect.operator) }
        Effect.Init -> onInit()
    }

    /**
     * Checks availability in a fixed order and emits exactly one DataLoaded. If two operators are
     * available, the one checked first wins; an empty list yields Unknown.
     */
    private fun onInit() = flow {
        when {
            user.profile.payment.available.contains(PaymentOperator.AliPay) -> emit(Event.DataLoaded(PaymentOperator.AliPay))

            user.profile.payment.available.contains(PaymentOperator.PayPal) -> emit(Event.DataLoaded(PaymentOperator.PayPal))

            user.profile.payment.available.contains(PaymentOperator.WeChat) -> emit(Event.DataLoaded(PaymentOperator.WeChat))

            else -> emit(Event.DataLoaded(PaymentOperator.Unknown))
        }
    }

    private suspend fun onShowInstructions(operator: PaymentOperator): Unit = withContext(Dispatchers.Main) {
        when (operator) {
            // Unknown has no page, so it is logged and no navigation happens.
            PaymentOperator.Unknown -> log.error(IllegalArgumentException("Requested instructions for unknown payment operator"))
            PaymentOperator.PayPal -> navigator.goToWeb("https://www.paypal.com/ca/for-you/account/create-account")
            PaymentOperator.AliPay -> navigator.goToWeb("https://my.alipay.com/")
            PaymentOperator.WeChat -> navigator.goToWeb("https://weixin.qq.com/")
        }
    }
}
