/*
 * Unlike the property-only modules, this declares a factory method that builds a NetworkWrapper
 * from caller-given interceptors and an authenticator.
 */
package com.obletix.dependency.module

import com.obletix.network.NetworkAuthenticator
import com.obletix.network.NetworkInterceptor
import com.obletix.network.NetworkWrapper

interface NetworkModule {
    fun getNetworkWrapper(
        interceptors: List<NetworkInterceptor>,
        networkAuthenticator: NetworkAuthenticator
    ): NetworkWrapper
}
