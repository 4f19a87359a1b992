/*
 * Models each repository emission as loading, a value, empty or a failure, and tags every one with
 * the source that produced it.
 */
package com.obletix.repository

sealed class RepositoryResponse<T> {

    data class Loading<T>(
        override val source: RepositorySource
    ) : RepositoryResponse<T>()

    data class Data<T>(
        val value: T,
        override val source: RepositorySource
    ) : RepositoryResponse<T>()

    data class Empty<T>(
        override val source: RepositorySource
    ) : RepositoryResponse<T>()

    data class Error<T>(
        val error: Throwable,
        override val source: RepositorySource
    ) : RepositoryResponse<T>()

    /**
     * Each subclass must provide this through its constructor, so every emission records its
     * source.
     */
    abstract val source: RepositorySource
}
