package com.obletix.legal

/**
 * The consents the app asks for; [code] is the name the API uses.
 */
enum class UserConsentCode(val code: String) {
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    PRIVACY_POLICY("privacy_policy"),
    PARENTAL_CONSENT("parental_consent"),
    EMAIL("email"),
    PHONE_NUMBER("phone_number"),
    PUSH_NOTIFICATION("push_notification"),
    APP_USAGE("app_usage"),
    UNKNOWN("unknown")
}
