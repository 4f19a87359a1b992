/*
 * Builds two @Named NetworkWrapper clients from the same NetworkModule. Both carry the Headers and
 * Log interceptors. Only "authenticated" adds the Authorization interceptor and a token
 * authenticator; "anonymous" uses NetworkAuthenticator.None. Neither provider is scoped, so each
 * injection calls getNetworkWrapper again. Callers must request the matching @Named qualifier.
 */
package com.obletix.dependency.dagger.module

import com.obletix.auth.AuthTokenService
import com.obletix.config.ApplicationConfig
import com.obletix.config.NetworkConfig
import com.obletix.dependency.module.NetworkModule
import com.obletix.network.NetworkAuthenticator
import com.obletix.network.NetworkInterceptor
import com.obletix.network.NetworkWrapper
import com.obletix.preferences.feature.ApiTokenPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object DaggerNetworkModule {
    /**
     * The interceptors are passed as Headers then Log.
     */
    @JvmStatic
    @Named("anonymous")
    @Provides
    fun provideAnonymousOkHttpClient(
        module: NetworkModule,
        application: ApplicationConfig,
        network: NetworkConfig
    ): NetworkWrapper = module.getNetworkWrapper(
        interceptors = listOf(
            NetworkInterceptor.Headers(application, network),
            NetworkInterceptor.Log
        ),
        networkAuthenticator = NetworkAuthenticator.None
    )

    /**
     * Authorization is first in the list, ahead of Headers and Log. The Authorization interceptor
     * and the Token authenticator both read ApiTokenPreferences, and the authenticator also uses
     * AuthTokenService.
     */
    @JvmStatic
    @Named("authenticated")
    @Provides
    fun provideAuthenticatedOkHttpClient(
        module: NetworkModule,
        api: AuthTokenService,
        application: ApplicationConfig,
        network: NetworkConfig,
        preferences: ApiTokenPreferences
    ): NetworkWrapper = module.getNetworkWrapper(
        interceptors = listOf(
            NetworkInterceptor.Authorization(preferences),
            NetworkInterceptor.Headers(application, network),
            NetworkInterceptor.Log
        ),
        networkAuthenticator = NetworkAuthenticator.Token(api, preferences)
    )
}
