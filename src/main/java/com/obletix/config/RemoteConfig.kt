package com.obletix.config

/**
 * The names of the buckets that uploaded files are stored in, and the address that serves the
 * storage and its identity service in place of Amazon's hosts (null: Amazon's).
 */
interface RemoteConfig {
    val submissionBucket: String
    val profileBucket: String
    val productBucket: String
    val endpoint: String?
}
