/*
 * Sealed messages: an error holding its RepositoryError, payload-free resume and navigation
 * signals, and two language-list updates.
 */
package com.obletix.feature.settings.language.domain

import com.obletix.language.Language
import com.obletix.repository.RepositoryError

sealed class Event {
    data class Error(val error: RepositoryError): Event()

    data object Resume: Event()

    /**
     * System.Update and Supported.Update have the same shape, so only the parent type tells the
     * two lists apart.
     */
    sealed class System: Event() {
        data class Update(val languages: List<Language>): System()
    }

    sealed class Supported: Event() {
        data class Update(val languages: List<Language>): Supported()
    }

    sealed class Navigate: Event() {
        data object Back: Navigate()
        data object LanguageSettings: Navigate()
    }
}
