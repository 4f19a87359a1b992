package com.obletix.room.survey

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A survey row with the surveys whose parent it is.
 */
class SurveyResult(
    @Embedded
    val survey: SurveyRoomEntry,
    @Relation(parentColumn = "id", entityColumn = "parent_id")
    val children: List<SurveyRoomEntry>
)
