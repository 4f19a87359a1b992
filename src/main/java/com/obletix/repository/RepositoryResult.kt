/*
 * Reports whether a repository operation succeeded or carries its failure.
 */
package com.obletix.repository

sealed class RepositoryResult {

    /**
     * The source is private, so callers can read only the error.
     */
    data class Error(
        val error: Throwable,
        private val source: RepositorySource
    ) : RepositoryResult()

    object Success : RepositoryResult()
}
