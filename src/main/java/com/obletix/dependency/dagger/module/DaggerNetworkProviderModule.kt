/*
 * Creates the one NetworkModule as an OkHttp implementation, which both named clients are built
 * from.
 */
package com.obletix.dependency.dagger.module

import com.obletix.config.ApplicationConfig
import com.obletix.dependency.module.NetworkModule
import com.obletix.log.LogService
import com.obletix.network.okhttp.dependency.OkHttpNetworkModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerNetworkProviderModule {
    /**
     * The cache comes from ApplicationConfig and is passed by name together with the log service.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideNetworkModule(
        application: ApplicationConfig,
        log: LogService
    ): NetworkModule = OkHttpNetworkModule(
        cache = application.cache,
        log = log
    )
}
