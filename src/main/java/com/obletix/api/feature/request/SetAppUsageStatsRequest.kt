package com.obletix.api.feature.request

import com.obletix.stats.AppUsageEvents
import org.threeten.bp.LocalDate

/**
 * Application usage reporting request
 *
 * @param date   The date for the report
 * @param packages The reported packages
 * @param events The application usage events
 */
data class SetAppUsageStatsRequest(
    val date: LocalDate,
    val version: Int,
    val packages: List<String>,
    val events: List<AppUsageEvents>
)
