/*
 * Builds a Payout from its REST model, taking the currency from CurrencyConverter applied to the
 * same model.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PayoutRestModel
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import java.math.BigDecimal

class PayoutConverter : Converter<PayoutRestModel, Payout> {

    private val converter: Converter<PayoutRestModel, Currency> = CurrencyConverter()

    /**
     * valueOf goes through Double.toString, so 12.5 stays exactly 12.5; a missing payout_value
     * becomes zero.
     */
    override fun convert(value: PayoutRestModel): Payout = Payout(
        amount = BigDecimal.valueOf(value.payout_value ?: 0.0),
        currency = converter.convert(value)
    )
}
