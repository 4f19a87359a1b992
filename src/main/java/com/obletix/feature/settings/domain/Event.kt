/*
 * Defines the settings feature's inputs: a DataChanged carrying a version string, and one Click
 * object for each tappable entry.
 */
package com.obletix.feature.settings.domain

sealed class Event {

    data class DataChanged(val version: String) : Event()

    /**
     * Keeping the clicks under a sealed subtype lets a handler accept clicks alone and be checked
     * for covering every one.
     */
    sealed class Click : Event() {
        data object PersonalInformation : Click()
        data object NotificationPreferences : Click()
        data object LanguagePreferences : Click()
        data object GetHelp : Click()
        data object Faq : Click()
        data object OpenSource : Click()
        data object PrivacyPolicy : Click()
        data object DataCollection : Click()
        data object TermsAndConditions : Click()
        data object DeactivateAccount : Click()
    }
}
