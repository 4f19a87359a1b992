package com.obletix.sync.work.task

import arrow.core.Either
import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.request.SetAppUsageStatsRequest
import com.obletix.log.LogService
import com.obletix.preferences.feature.LabsPreferences
import com.obletix.stats.AppUsageStatsManager
import com.obletix.sync.work.data.SyncResult
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

class AppUsageSyncTask(
    private val api: StatsApi,
    private val log: LogService,
    private val preferences: LabsPreferences,
    private val stats: AppUsageStatsManager
) : Task<LocalDate> {

    /**
     * Reports the usage since the last successful sync (or since the start of the date when there
     * was none) and moves the last sync time forward only on success.
     */
    override suspend fun sync(date: LocalDate): SyncResult {
        val to: OffsetDateTime = OffsetDateTime.now()
        val from: OffsetDateTime = preferences.lastSync
            ?: date.atStartOfDay().atOffset(to.offset)

        val request = SetAppUsageStatsRequest(
            date = date,
            version = VERSION,
            packages = stats.getPackages(from, to),
            events = stats.getEvents(from, to)
        )
        log.debug("Sending app usage stats date=$date from=$from to=$to events=${request.events.size}")

        return when (val result = api.setAppUsageStats(request)) {
            is Either.Right -> {
                preferences.lastSync = to
                SyncResult.Success
            }
            is Either.Left -> {
                log.error(result.a)
                SyncResult.Retry(result.a)
            }
        }
    }

    private companion object {
        const val VERSION: Int = 1
    }
}
