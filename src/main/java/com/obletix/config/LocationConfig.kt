package com.obletix.config

/**
 * The configuration of locations, one of the configurations that ConfigModule groups.
 */
interface LocationConfig
