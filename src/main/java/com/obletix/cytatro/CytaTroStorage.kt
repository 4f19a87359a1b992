package com.obletix.cytatro

import kotlinx.coroutines.flow.Flow

/**
 * The partner surveys last offered, kept on the device: set replaces them all.
 */
interface CytaTroStorage {
    fun get(): Flow<List<CytaTroSurvey>>

    suspend fun get(id: String): CytaTroSurvey?

    suspend fun set(data: List<CytaTroSurvey>)

    suspend fun delete()
}
