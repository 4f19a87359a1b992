/*
 * Builds OkHttp clients that share one disk response cache, and maps the app's interceptor and
 * authenticator choices to OkHttp ones. Each getNetworkWrapper call builds a new client from the
 * given interceptor list, adding the interceptors in list order, and wraps it. Every client made
 * by one module uses the same cache in the given directory.
 */
package com.obletix.network.okhttp.dependency

import com.obletix.dependency.module.NetworkModule
import com.obletix.log.LogService
import com.obletix.network.NetworkAuthenticator
import com.obletix.network.NetworkInterceptor
import com.obletix.network.NetworkWrapper
import com.obletix.network.okhttp.authenticator.TokenAuthenticator
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

class OkHttpNetworkModule(
    private val cache: File,
    private val log: LogService
) : NetworkModule {

    /**
     * Created once with the module, so every client built by getNetworkWrapper reaches the cache
     * directory through this one Cache object.
     */
    private val shared: Cache = Cache(cache, CACHE_SIZE)

    override fun getNetworkWrapper(
        interceptors: List<NetworkInterceptor>,
        networkAuthenticator: NetworkAuthenticator
    ): NetworkWrapper = OkHttpClient.Builder()
        .cache(shared)
        // Gzip runs as a network interceptor, after OkHttp has asked for gzip itself, so it still unzips the body.
        .apply { interceptors.forEach { if (it == NetworkInterceptor.Gzip) addNetworkInterceptor(it.toInterceptor()) else addInterceptor(it.toInterceptor()) } }
        .authenticator(networkAuthenticator.toAuthenticator())
        .build()
        .let { NetworkWrapper(it) }

    private fun NetworkInterceptor.toInterceptor(): Interceptor = when (this) {
        NetworkInterceptor.Gzip -> Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Accept-Encoding", "gzip").build())
        }
        is NetworkInterceptor.Authorization -> Interceptor { chain ->
            val token = preferences.apiToken
            // The token is read on every request, so a newly saved token applies to the next call.
            // A null or empty token sends the request unchanged, with no Authorization header
            // added.
            val request = if (token.isNullOrEmpty()) {
                chain.request()
            } else {
                chain.request().newBuilder().header("Authorization", String.format("Bearer %s", token)).build()
            }
            chain.proceed(request)
        }
        is NetworkInterceptor.Headers -> Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Accept-Language", application.systemLocale.toLanguageTag())
                    .header(
                        "User-Agent",
                        "Obletix/${application.applicationVersionName} " +
                            "Android/${application.systemVersionName} (${application.systemVersionNumber})"
                    )
                    .build()
            )
        }
        // BASIC logs only the request and response lines, with no headers or bodies, and sends
        // each line to the debug log.
        NetworkInterceptor.Log -> HttpLoggingInterceptor { message -> log.debug(message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    private fun NetworkAuthenticator.toAuthenticator(): Authenticator = when (this) {
        // None gives OkHttp's no-op authenticator, so a 401 response reaches the caller as it is,
        // with no retry.
        NetworkAuthenticator.None -> Authenticator.NONE
        is NetworkAuthenticator.Token -> TokenAuthenticator(api, preferences)
    }

    private companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes is the most the disk cache holds before OkHttp
         * evicts entries.
         */
        const val CACHE_SIZE: Long = 10L * 1024 * 1024
    }
}
