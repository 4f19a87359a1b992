/*
 * Binds AuthModule to its Retrofit implementation as one shared instance.
 */
package com.obletix.dependency.dagger.module

import com.obletix.auth.retrofit.dependency.RetrofitAuthModule
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.AuthModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerAuthProviderModule {
    /**
     * The parameters arrive as client, config, log, but RetrofitAuthModule takes them as log,
     * client, config.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideAuthModule(
        client: NetworkWrapper,
        config: ApiConfig,
        log: LogService
    ): AuthModule = RetrofitAuthModule(log, client, config)
}
