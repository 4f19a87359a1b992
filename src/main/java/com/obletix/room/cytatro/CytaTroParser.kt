/*
 * Converts partner surveys between their domain form and the room result of a survey row plus its
 * category rows; parse and compose reverse each other for the fields both carry.
 */
package com.obletix.room.cytatro

import com.obletix.cytatro.CytaTroCategory
import com.obletix.cytatro.CytaTroSurvey
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.room.cytatro.category.CytaTroCategoryRoomEntry
import java.math.BigDecimal

internal class CytaTroParser {

    /**
     * The stored amount text is parsed with BigDecimal, so text that is not a decimal throws
     * NumberFormatException here.
     */
    fun parse(result: CytaTroSurveyRoomResult) = CytaTroSurvey(
        id = result.survey.id,
        duration = result.survey.duration,
        payout = Payout(BigDecimal(result.survey.payoutAmount), Currency(result.survey.payoutCurrencyCode, result.survey.payoutCurrencySymbol)),
        categories = result.categories.map { CytaTroCategory(it.category) }
    )

    /**
     * toPlainString stores the amount without an exponent, so 1E+1 is stored as "10"; each
     * category row takes the survey's id.
     */
    fun compose(survey: CytaTroSurvey) = CytaTroSurveyRoomResult(
        survey = CytaTroSurveyRoomEntry(survey.id, survey.duration, survey.payout.amount.toPlainString(),
            survey.payout.currency.code, survey.payout.currency.symbol),
        categories = survey.categories.map { CytaTroCategoryRoomEntry(survey.id, it.name) }
    )
}
