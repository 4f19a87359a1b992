/*
 * Read-only endpoint URLs for the REST, graph and labs services, plus an API secret.
 */
package com.obletix.config

interface ApiConfig {
    val apiUrl: String
    val graphUrl: String
    val labsUrl: String
    val apiSecretKey: String
}
