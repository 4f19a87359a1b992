/*
 * Wraps one configured OkHttp client so it can be passed around as a single value.
 */
package com.obletix.network

import okhttp3.OkHttpClient

data class NetworkWrapper(val client: OkHttpClient)
