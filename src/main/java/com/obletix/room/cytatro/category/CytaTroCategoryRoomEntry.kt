package com.obletix.room.cytatro.category

/**
 * One row per survey and category pair; several categories give several rows.
 */
class CytaTroCategoryRoomEntry(
    val survey: String,
    val category: String
)
