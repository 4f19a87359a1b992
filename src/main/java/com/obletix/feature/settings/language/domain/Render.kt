/*
 * Sealed view states, each exposing isInProgress; Loading fixes it true and carries no data.
 */
package com.obletix.feature.settings.language.domain

import com.obletix.language.Language
import com.obletix.repository.RepositoryError

sealed class Render {
    abstract val isInProgress: Boolean

    data object Loading: Render() {
        override val isInProgress: Boolean = true
    }

    /**
     * Error and Result take isInProgress as a parameter, so either can report progress while
     * showing its error or lists.
     */
    data class Error(
        override val isInProgress: Boolean,
        val error: RepositoryError
    ): Render()

    data class Result(
        override val isInProgress: Boolean,
        val languages: List<Language>,
        val suggestions: List<Language>,
    ): Render()
}
