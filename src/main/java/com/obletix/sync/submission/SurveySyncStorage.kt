package com.obletix.sync.submission

/**
 * The sync entries kept on the device.
 */
interface SurveySyncStorage {

    suspend fun get(id: String): SurveySyncEntry?

    suspend fun upsert(entry: SurveySyncEntry)
}
