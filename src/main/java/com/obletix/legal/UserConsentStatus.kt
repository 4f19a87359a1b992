package com.obletix.legal

/**
 * The answer to a consent; [status] is the name the API uses.
 */
enum class UserConsentStatus(val status: String) {
    AGREED("agreed"),
    REJECTED("rejected"),
    UNKNOWN("unknown")
}
