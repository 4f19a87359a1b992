package com.obletix.config.google

import com.obletix.config.ApiConfig

/**
 * Each value is read from its system property on every access, so a run or test can point the
 * app at another back end before the first request.
 */
class GoogleApiConfig constructor() : ApiConfig {

    private companion object {
        private const val API_URL = "obletix.api.url"
        private const val GRAPH_URL = "obletix.graph.url"
        private const val LABS_URL = "obletix.labs.url"
        private const val API_SECRET_KEY = "obletix.api.key"
    }

    override val apiUrl: String get() = System.getProperty(API_URL, "https://api.obletix.example/")
    override val graphUrl: String get() = System.getProperty(GRAPH_URL, "https://api.obletix.example/graphql")
    override val labsUrl: String get() = System.getProperty(LABS_URL, "https://labs.obletix.example/")
    override val apiSecretKey: String get() = System.getProperty(API_SECRET_KEY, "YOUR_OBLETIX_API_KEY")
}
