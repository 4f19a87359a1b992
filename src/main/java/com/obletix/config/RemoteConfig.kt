package com.obletix.config

/**
 * The names of the buckets that uploaded files are stored in.
 */
interface RemoteConfig {
    val submissionBucket: String
    val profileBucket: String
    val productBucket: String
    /** The address of the storage (and of its identity service); null for the storage service's own. */
    val endpoint: String?
}
