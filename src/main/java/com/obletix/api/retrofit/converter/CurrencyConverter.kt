/*
 * Builds a currency from the payout model's currency code and symbol, using an empty string for
 * either one when it is absent.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PayoutRestModel
import com.obletix.payment.Currency

class CurrencyConverter : Converter<PayoutRestModel, Currency> {

    override fun convert(value: PayoutRestModel): Currency = Currency(
        code = value.payout_currency ?: "",
        symbol = value.payout_currency_symbol ?: ""
    )
}
