/*
 * Room row pairing a survey id with one category; together they form the composite key.
 */
package com.obletix.room.cytatro.category

import androidx.room.Entity

@Entity(tableName = "in_brain_category", primaryKeys = ["survey", "category"])
class CytaTroCategoryRoomEntry(
    val survey: String,
    val category: String
)
