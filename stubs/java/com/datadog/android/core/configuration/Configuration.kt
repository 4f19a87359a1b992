// Stand-in for the Datadog Android SDK v1 (com.datadog.android, not served at v1): which features the SDK runs.
package com.datadog.android.core.configuration

class Configuration private constructor(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        fun build(): Configuration = Configuration(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled)
    }
}
