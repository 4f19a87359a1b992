package com.obletix.database.room

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * insert ignores rows that already exist and returns -1 for them, so callers update those instead.
 */
interface EntityDataBinding<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(value: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(values: List<T>): List<Long>

    @Update
    suspend fun update(value: T)

}
