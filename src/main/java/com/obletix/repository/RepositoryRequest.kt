/*
 * Chooses how a keyed repository lookup is served: fetched fresh, or read from the cache.
 */
package com.obletix.repository

sealed class RepositoryRequest<Key> {

    /**
     * The key may be left null here, but it must be set before toStoreRequest converts the
     * request.
     */
    data class Fresh<Key>(
        val key: Key? = null
    ) : RepositoryRequest<Key>()

    data class Cached<Key>(
        val key: Key,
        val refresh: Boolean
    ) : RepositoryRequest<Key>()
}
