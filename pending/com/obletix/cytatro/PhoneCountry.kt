package com.obletix.cytatro

import com.obletix.payment.Currency
import com.obletix.telephony.CountryCode

/**
 * Only UK and US have credentials. Any other country gets null, which instance() reports as
 * Unavailable.
 */
internal fun CountryCode.toCytaTroCredentials() = when(code) {
    CountryCode.UK.code -> CytaTroCredentials("YOUR_CYTATRO_CLIENT_ID_UK", "YOUR_CYTATRO_CLIENT_SECRET_UK")
    CountryCode.US.code -> CytaTroCredentials("YOUR_CYTATRO_CLIENT_ID_US", "YOUR_CYTATRO_CLIENT_SECRET_US")
    else -> null
}

/**
 * Unmapped countries get Currency.EMPTY rather than null.
 */
internal fun CountryCode.toCurrency() = when(code) {
    CountryCode.US.code -> Currency.USD
    CountryCode.UK.code -> Currency.GBP
    else -> Currency.EMPTY
}
