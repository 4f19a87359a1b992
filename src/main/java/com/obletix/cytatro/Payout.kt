/*
 * Turns an SDK survey value in hundredths into a Payout, so 250 becomes 2.5; UK pays in GBP and
 * every other country in USD.
 */
package com.obletix.cytatro

import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.telephony.PhoneCountry

import java.math.BigDecimal

internal fun PhoneCountry.toPayout(amount: Float) = Payout(
    amount = BigDecimal.valueOf(amount.toDouble() / 100),
    currency = when(this) {
        PhoneCountry.US -> Currency.USD
        PhoneCountry.UK -> Currency.GBP
        else -> Currency.USD
    }
)
