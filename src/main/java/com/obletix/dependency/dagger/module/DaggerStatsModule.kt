/*
 * Publishes the AppUsageStatsManager held by the singleton StatsModule, so classes can inject the
 * manager without depending on StatsModule.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.StatsModule
import com.obletix.stats.AppUsageStatsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object DaggerStatsModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideAppUsageStatsManager(module: StatsModule): AppUsageStatsManager =
        module.appUsageStatsManager
}
