package com.obletix.room.cytatro

import com.obletix.room.cytatro.category.CytaTroCategoryRoomEntry

/**
 * A partner survey with the rows of its categories.
 */
class CytaTroSurveyRoomResult(
    val survey: CytaTroSurveyRoomEntry,
    val categories: List<CytaTroCategoryRoomEntry>
)
