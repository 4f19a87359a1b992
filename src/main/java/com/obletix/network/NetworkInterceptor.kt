/*
 * Kinds of interceptor a client can be built with: gzip, stored-token authorization, config-driven
 * headers and logging.
 */
package com.obletix.network

import com.obletix.config.ApplicationConfig
import com.obletix.config.NetworkConfig
import com.obletix.preferences.feature.ApiTokenPreferences

sealed class NetworkInterceptor {
    object Gzip : NetworkInterceptor()
    data class Authorization(val preferences: ApiTokenPreferences) : NetworkInterceptor()
    data class Headers(val application: ApplicationConfig, val network: NetworkConfig) : NetworkInterceptor()
    object Log : NetworkInterceptor()
}
