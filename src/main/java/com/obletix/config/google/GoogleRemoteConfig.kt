/*
 * Reads each bucket name from its own system property on every access, and falls back to a fixed
 * bucket name when that property is not set.
 */
package com.obletix.config.google

import com.obletix.config.RemoteConfig

class GoogleRemoteConfig constructor() : RemoteConfig {

    private companion object {
        private const val SUBMISSION_BUCKET = "obletix.remote.submission"
        private const val PROFILE_BUCKET = "obletix.remote.profile"
        private const val PRODUCT_BUCKET = "obletix.remote.product"
        private const val ENDPOINT = "obletix.remote.url"
    }

    override val submissionBucket: String get() = System.getProperty(SUBMISSION_BUCKET, "obletix-submission")
    override val profileBucket: String get() = System.getProperty(PROFILE_BUCKET, "obletix-profile")
    override val productBucket: String get() = System.getProperty(PRODUCT_BUCKET, "obletix-product")
    /**
     * This one has no default, so an unset property yields null.
     */
    override val endpoint: String? get() = System.getProperty(ENDPOINT)
}
