/*
 * Converts an SDK survey into a CytaTroSurvey, copying its id and time and pricing its value in
 * the given country's currency.
 */
package com.obletix.cytatro

import com.cytatro.sdk.model.Survey
import com.obletix.cytatro.category.toCytaTroCategory
import com.obletix.telephony.PhoneCountry

fun Survey.toCytaTroSurvey(country: PhoneCountry) = CytaTroSurvey(
    id = id,
    duration = time,
    payout = country.toPayout(value),
    categories = categories.map { it.toCytaTroCategory() }
)
