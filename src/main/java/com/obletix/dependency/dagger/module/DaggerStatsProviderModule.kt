/*
 * Binds StatsModule to an AndroidStatsModule built once from the Application context.
 * DaggerStatsModule then reads AppUsageStatsManager from this instance.
 */
package com.obletix.dependency.dagger.module

import android.app.Application

import com.obletix.dependency.module.StatsModule
import com.obletix.stats.android.dependency.AndroidStatsModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object DaggerStatsProviderModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideStatsModule(context: Application): StatsModule =
        AndroidStatsModule(context = context)
}
