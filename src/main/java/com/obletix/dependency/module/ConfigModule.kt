/*
 * Groups five configuration objects (URI, application, location, remote and network) behind
 * read-only properties, so one implementer supplies all of them together.
 */
package com.obletix.dependency.module

import com.obletix.config.ApplicationConfig
import com.obletix.config.LocationConfig
import com.obletix.config.NetworkConfig
import com.obletix.config.RemoteConfig
import com.obletix.config.UriConfig

interface ConfigModule {
    val uriConfig: UriConfig
    val applicationConfig: ApplicationConfig
    val locationConfig: LocationConfig
    val remoteConfig: RemoteConfig
    val networkConfig: NetworkConfig
}
