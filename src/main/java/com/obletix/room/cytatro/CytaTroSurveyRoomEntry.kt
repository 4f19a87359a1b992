package com.obletix.room.cytatro

/**
 * One partner survey (table in_brain_survey); the payout amount is kept as its decimal text.
 */
class CytaTroSurveyRoomEntry(
    val id: String,
    val duration: Long,
    val payoutAmount: String,
    val payoutCurrencyCode: String,
    val payoutCurrencySymbol: String
)
