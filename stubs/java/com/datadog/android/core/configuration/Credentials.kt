// Stand-in for the Datadog Android SDK v1 (com.datadog.android, not served at v1): the client token and names that label what is sent.
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?
)
