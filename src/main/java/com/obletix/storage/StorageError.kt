/*
 * A serializable, sealed base type for the errors of storage.
 */
package com.obletix.storage

import kotlinx.serialization.Serializable

@Serializable
sealed class StorageError
