/*
 * Builds the single ApiModule as a DelegateApiModule over Apollo, Labs and Retrofit
 * implementations. All three share the same config, log service and network wrapper.
 */
package com.obletix.dependency.dagger.module

import com.obletix.api.apollo.dependency.ApolloApiModule
import com.obletix.api.delegate.dependency.DelegateApiModule
import com.obletix.api.labs.dependency.LabsApiModule
import com.obletix.api.retrofit.dependency.RetrofitApiModule
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerApiProviderModule {
    /**
     * The three constructors take the same three arguments in different orders, so check the order
     * when changing any of them.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideApiModule(
        config: ApiConfig,
        log: LogService,
        network: NetworkWrapper
    ): ApiModule = DelegateApiModule(
        ApolloApiModule(config, log, network),
        LabsApiModule(network, config),
        RetrofitApiModule(log, network, config)
    )
}
