package com.obletix.room.cytatro.category

import com.obletix.database.room.EntityDataBinding

interface CytaTroCategoryDataBinding : EntityDataBinding<CytaTroCategoryRoomEntry> {

    suspend fun prune(survey: String)

    suspend fun upsert(category: CytaTroCategoryRoomEntry) {
        // insert reports -1 when the row could not be inserted, so update it instead
        if (insert(category) == -1L) {
            update(category)
        }
    }

    /**
     * Pruning first drops categories missing from the new list; upsert then covers rows that
     * insert rejects.
     */
    suspend fun set(survey: String, categories: List<CytaTroCategoryRoomEntry>) {
        prune(survey)

        categories.forEach { category -> upsert(category) }
    }
}
