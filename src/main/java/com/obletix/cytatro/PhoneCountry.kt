/*
 * Maps a phone country to CytaTro credentials and a currency by country code; only UK and US
 * match, and the rest get null credentials and Currency.EMPTY.
 */
package com.obletix.cytatro

import com.obletix.payment.Currency
import com.obletix.telephony.PhoneCountry

internal fun PhoneCountry.toCytaTroCredentials() = when(code) {
    PhoneCountry.UK.code -> CytaTroCredentials("YOUR_CYTATRO_CLIENT_ID_UK", "YOUR_CYTATRO_CLIENT_SECRET_UK")
    PhoneCountry.US.code -> CytaTroCredentials("YOUR_CYTATRO_CLIENT_ID_US", "YOUR_CYTATRO_CLIENT_SECRET_US")
    else -> null
}

internal fun PhoneCountry.toCurrency() = when(code) {
    PhoneCountry.US.code -> Currency.USD
    PhoneCountry.UK.code -> Currency.GBP
    else -> Currency.EMPTY
}
