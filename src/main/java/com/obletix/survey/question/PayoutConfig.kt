package com.obletix.survey.question

import com.obletix.payment.Payout
import kotlinx.serialization.Serializable

/**
 * What answering a survey pays; [isPayout] when it pays an amount in a currency.
 */
@Serializable
data class PayoutConfig(val payout: Payout) {
    val isPayout: Boolean get() = payout.isPayout
}
