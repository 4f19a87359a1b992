/*
 * Hands the Timber, DataDog and Crashlytics log services to one DelegateLogService, which is
 * injected wherever a LogService is requested.
 */
package com.obletix.dependency.dagger.module

import com.obletix.log.LogService
import com.obletix.log.crashlytics.CrashlyticsLogService
import com.obletix.log.datadog.DataDogLogService
import com.obletix.log.delegate.DelegateLogService
import com.obletix.log.timber.TimberLogService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object LogModule {
    /**
     * The list order (timber, datadog, crashlytics) differs from the parameter order. Adding a
     * backend takes both a new parameter and a new list entry.
     */
    @Provides
    @Singleton
    fun provideLogService(
        datadog: DataDogLogService,
        crashlytics: CrashlyticsLogService,
        timber: TimberLogService
    ): LogService = DelegateLogService(
        listOf(
            timber,
            datadog,
            crashlytics
        )
    )
}
