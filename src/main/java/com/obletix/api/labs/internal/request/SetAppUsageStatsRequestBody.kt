/*
 * Request body for app usage stats; with reflection-based Moshi, property names such as
 * package_name become the JSON keys unchanged.
 */
package com.obletix.api.labs.internal.request

data class SetAppUsageStatsRequestBody(
    val date: String,
    val data: Stats
) {

    data class Stats(
        val version: Int,
        val packages: List<String>,
        val events: List<SetAppUsageEvent>
    )

    data class SetAppUsageEvent(
        val package_name: String,
        val class_name: String?,
        val timestamp: String,
        val type: String
    )
}
