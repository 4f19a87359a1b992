/*
 * Wraps API, storage and other failures in one serializable sealed type, so `when` matches over it
 * can be exhaustive.
 */
package com.obletix.remote

import com.obletix.api.ApiError
import com.obletix.storage.StorageError
import kotlinx.serialization.Serializable

@Serializable
sealed class RemoteError {
  @Serializable
  data class Api(val error: ApiError) : RemoteError()

  @Serializable
  data class Storage(val error: StorageError) : RemoteError()

  /**
   * Catch-all case whose message may be null, so readers must handle a missing description.
   */
  @Serializable
  data class Unknown(val message: String?) : RemoteError()
}
