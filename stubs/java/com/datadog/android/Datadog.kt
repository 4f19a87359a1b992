// Stand-in for the Datadog Android SDK v1 (com.datadog.android, not served at v1): holds the set-up and the user; nothing leaves the device.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    internal var credentials: Credentials? = null
    internal var configuration: Configuration? = null
    internal var consent: TrackingConsent = TrackingConsent.PENDING
    internal var userId: String? = null

    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, consent: TrackingConsent) {
        this.credentials = credentials
        this.configuration = configuration
        this.consent = consent
    }

    fun setUserInfo(id: String?) {
        userId = id
    }
}
