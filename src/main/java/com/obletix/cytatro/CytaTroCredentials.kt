package com.obletix.cytatro

/**
 * The partner account that the surveys of one country are offered through.
 */
data class CytaTroCredentials(val client: String, val secret: String)
