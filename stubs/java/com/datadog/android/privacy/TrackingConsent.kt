// Stand-in for the Datadog Android SDK v1 (com.datadog.android, not served at v1): whether data may be collected and sent.
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
