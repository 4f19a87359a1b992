/*
 * Assembles the ObletixApi implementation from a shared OkHttp client, a converter factory and the
 * configured API URL. Each build() call creates a new Retrofit instance.
 */
package com.obletix.api.retrofit.obletix

import com.obletix.config.ApiConfig
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitObletixApiBuilder(
  private val client: OkHttpClient,
  private val config: ApiConfig,
  private val converter: Converter.Factory
) {

  fun build(): ObletixApi = Retrofit.Builder().run {
    client(client)
    addConverterFactory(converter)
    // Retrofit rejects a base URL that has path segments but does not end in '/', throwing when
    // this line runs.
    baseUrl(config.apiUrl)
    build()
  }.create(ObletixApi::class.java)
}
