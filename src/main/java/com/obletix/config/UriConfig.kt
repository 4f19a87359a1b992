package com.obletix.config

/**
 * The configuration of the app's URIs, one of the configurations that ConfigModule groups.
 */
interface UriConfig
