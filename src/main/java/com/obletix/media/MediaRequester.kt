package com.obletix.media

import android.app.Activity
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

/**
 * Asks the device's camera and gallery apps for an image or a video. A request only starts the app;
 * what it returns comes through [results].
 */
interface MediaRequester {
    val results: Flow<Either<Throwable, MediaResult?>>

    fun onCreate(activity: Activity)

    fun onDestroy()

    suspend fun requestCameraImage(): Either<Throwable, Boolean>

    suspend fun requestGalleryImage(): Either<Throwable, Boolean>

    suspend fun requestGalleryVideo(): Either<Throwable, Boolean>
}
