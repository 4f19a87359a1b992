/*
 * Adapts repository requests and responses to the Store library's types. Requests become
 * StoreRequests, and each StoreResponse becomes a RepositoryResponse whose origin is mapped to a
 * source.
 */
package com.obletix.repository.store

import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.obletix.api.ApiError
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.repository.RepositorySource

/**
 * Most variants map one to one. Exception errors are split by error type, and a message-only error
 * is wrapped in a plain Throwable so it fits RepositoryResponse.Error.
 */
fun <T : Any> StoreResponse<out T>.toRepositoryResponse(): RepositoryResponse<T> = when(this) {
    is StoreResponse.Loading -> RepositoryResponse.Loading(origin.toRepositorySource())
    is StoreResponse.Data -> RepositoryResponse.Data(value, origin.toRepositorySource())
    is StoreResponse.NoNewData -> RepositoryResponse.Empty(origin.toRepositorySource())
    // Not-found validation errors and failed storage reads are reported as empty results
    is StoreResponse.Error.Exception -> when(val error = error) {
        is ApiError.ValidationError -> when {
            // Any other validation error, like any other exception, keeps its original throwable.
            error.isNotFoundError() -> RepositoryResponse.Empty(origin.toRepositorySource())
            else -> RepositoryResponse.Error(error, origin.toRepositorySource())
        }
        is SourceOfTruth.ReadException -> RepositoryResponse.Empty(origin.toRepositorySource())
        else -> RepositoryResponse.Error(error, origin.toRepositorySource())
    }
    is StoreResponse.Error.Message -> RepositoryResponse.Error(Throwable(message), origin.toRepositorySource())
}

/**
 * The mapping covers every Store origin. The source of truth is reported as Storage, and the other
 * two origins keep their names.
 */
fun ResponseOrigin.toRepositorySource(): RepositorySource = when(this) {
    ResponseOrigin.Cache -> RepositorySource.Cache
    ResponseOrigin.SourceOfTruth -> RepositorySource.Storage
    ResponseOrigin.Fetcher -> RepositorySource.Fetcher
}

/**
 * A Fresh request needs a key by this point, because a null key throws NullPointerException at the
 * !! assertion. A Cached request passes its key and refresh flag straight through.
 */
fun <Key : Any> RepositoryRequest<Key>.toStoreRequest(): StoreRequest<Key> = when(this) {
    is RepositoryRequest.Fresh -> StoreRequest.fresh(key!!)
    is RepositoryRequest.Cached -> StoreRequest.cached(key, refresh)
}
