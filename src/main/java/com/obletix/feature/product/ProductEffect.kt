/*
 * Turns each product screen Effect into a Flow of Events. Loading streams a cached repository
 * lookup. Image capture opens the camera through the navigator. Upload compresses a picked image
 * into a new local file and then sends it to remote storage. Refresh, save and confirm either call
 * the repository or hand a barcode to the listener. Navigator and listener calls switch to the
 * main dispatcher, while the other work runs in the collector's context. The GetImage and Confirm
 * flows, and a successful Save, emit no event.
 */
package com.obletix.feature.product

import android.net.Uri

import arrow.core.Either
import arrow.core.flatMap

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeListener
import com.obletix.compression.ImageCompressor
import com.obletix.feature.product.analytics.ProductAnalyticsEvents
import com.obletix.feature.product.domain.Effect
import com.obletix.feature.product.domain.Event
import com.obletix.media.MediaImage
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaQuality
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.product.Product
import com.obletix.product.ProductImage
import com.obletix.product.ProductImageType
import com.obletix.product.ProductRepository
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.repository.RepositoryResult
import com.obletix.repository.RepositorySource
import com.obletix.storage.MediaStorage

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

class ProductEffect(
    private val analytics: Analytics,
    private val image: ImageCompressor,
    private val navigator: Navigator,
    private val repository: ProductRepository,
    private val storage: MediaStorage,
    private val remote: RemoteStorage,
    private val result: BarcodeListener
) : FlowEffect<Effect, Event> {

    /**
     * Because GetImage is wrapped in flow, the camera opens only when the returned flow is
     * collected, and that flow then completes without emitting.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.Init -> onInit(effect.barcode)
        is Effect.GetImage -> flow { onGetImage(effect.type) }
        is Effect.UploadImage -> onUploadImage(type = effect.type, uri = effect.source)
        is Effect.Refresh -> onRefresh(effect.barcode)
        is Effect.Confirm -> onConfirm(effect.barcode)
        is Effect.Save -> onSave(effect.product)
    }

    private fun onInit(barcode: Barcode): Flow<Event> = repository.stream(RepositoryRequest.Cached(barcode, false))
        .filterNot { it is RepositoryResponse.Empty && it.source != RepositorySource.Fetcher }
        .mapNotNull {
            when(it) {
                is RepositoryResponse.Error -> Event.Error(it.error.message)
                is RepositoryResponse.Loading -> null
                is RepositoryResponse.Empty -> Event.Update.NotFound
                is RepositoryResponse.Data -> {
                    // Fetched is tracked only for data from the fetcher, not for cached data.
                    if (it.source == RepositorySource.Fetcher) analytics.track(ProductAnalyticsEvents.Fetched)
                    Event.Update.Loaded(it.value)
                }
            }
        }

    private suspend fun onGetImage(type: ProductImageType) = withContext(Dispatchers.Main) {
        when(type) {
            // Each image type passes its own Long to getCameraImage. Any other type opens nothing.
            ProductImageType.FRONT -> navigator.getCameraImage(1L, MediaScreenConfig(MediaOrientation.ANY, "", true))
            ProductImageType.BACK -> navigator.getCameraImage(2L, MediaScreenConfig(MediaOrientation.ANY, "", true))
            ProductImageType.UNKNOWN -> navigator.getCameraImage(0L, MediaScreenConfig(MediaOrientation.ANY, "", true))
            else -> Unit
        }
        // The explicit Unit makes the function return Unit whatever the when evaluates to.
        Unit
    }

    private fun onUploadImage(type: ProductImageType, uri: Uri): Flow<Event> = flow {
        // The compressor writes into this new storage file, and its result is what gets uploaded.
        val output = storage.newImageFile()
        // A compression failure is rewrapped as RemoteError.Unknown so both steps share one Left
        // type. flatMap then runs the upload only after compression succeeds. The upload uses a
        // random UUID name with a .png suffix. On success the emitted image has both numeric
        // fields set to 0.
        when(val compressed = image.compress(uri, output, MediaQuality.HIGH)) {
            is Either.Left -> Either.Left(RemoteError.Unknown(compressed.a.message))
            is Either.Right -> Either.Right(compressed.b)
        }.flatMap { remote.upload(it, "${UUID.randomUUID()}.png", UploadBucket.PRODUCT) }.fold(
            ifLeft = { remote ->
                when(remote) {
                    is RemoteError.Unknown -> emit(Event.Error(remote.message))
                    is RemoteError.Api -> emit(Event.Error(remote.error.message))
                    is RemoteError.Storage -> emit(Event.Error(remote.error.toString()))
                }
            },
            ifRight = { remote ->
                emit(Event.Modified.Image(ProductImage(type, MediaImage(remote, 0, 0))))
            }
        )
    }

    private fun onRefresh(barcode: Barcode) = flow<Event> {
        // Success emits only Refreshed and carries no product data.
        when(val result = repository.refresh(barcode)) {
            is RepositoryResult.Error -> emit(Event.Error(result.error.message))
            RepositoryResult.Success -> emit(Event.Modified.Refreshed)
        }
    }

    private fun onConfirm(barcode: Barcode) = flow<Event> {
        // The listener is called on the main dispatcher, and this flow emits nothing.
        withContext(Dispatchers.Main) {
            result.onNewValue(barcode)
        }
    }

    private fun onSave(product: Product) = flow<Event> {
        // When saving succeeds, no event is emitted. Instead Submit is tracked and the listener
        // receives the saved product's barcode, as Confirm does.
        when(val result = repository.set(product)) {
            is RepositoryResult.Error -> emit(Event.Error(result.error.message))
            RepositoryResult.Success -> withContext(Dispatchers.Main) {
                analytics.track(ProductAnalyticsEvents.Submit)
                // The this@ProductEffect qualifier is needed because the local val result shadows
                // the listener field.
                this@ProductEffect.result.onNewValue(product.barcode)
            }
        }
    }

}
