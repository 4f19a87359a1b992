package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeListener
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.product.ProductEffect
import com.obletix.feature.product.ProductInit
import com.obletix.feature.product.ProductUpdate
import com.obletix.feature.product.domain.Effect
import com.obletix.feature.product.domain.Event
import com.obletix.feature.product.domain.Model
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.product.ProductImageType

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.json.Json

/**
 * Shows the product behind a scanned barcode. Photos taken for it come back through
 * onNewResult; the confirmed or saved barcode goes to the target.
 */
class ProductController(
    bundle: Bundle? = null
) : FlowController<Model, Event, Effect>(bundle), BarcodeListener, MediaResultListener {

    /**
     * The barcode is stored as JSON in args, so the controller can be rebuilt from the bundle.
     */
    constructor(barcode: Barcode) : this(
        Bundle().apply {
            putString(BARCODE_KEY, Json.encodeToString(Barcode.serializer(), barcode))
        }
    )

    override val layout: Int = R.layout.screen_product

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "product_model",
        serializer = Model.serializer(),
        default = Model(
            barcode = Json.decodeFromString(Barcode.serializer(), requireNotNull(args.getString(BARCODE_KEY)))
        )
    )

    /**
     * Images arrive while the loop may be stopped, so they wait in the buffer.
     */
    private val events = Channel<Event>(capacity = 5)

    override fun getInit(): FlowInit<Model, Effect> = ProductInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = ProductUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = ProductEffect(
        analytics = component.analytics,
        image = component.imageCompressor,
        navigator = component.navigator,
        repository = component.productRepository,
        storage = component.mediaStorage,
        remote = component.remoteStorage,
        result = this
    )

    override fun getEvents(component: ActivityComponent): Flow<Event> = events.receiveAsFlow()

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_product) as FlowView<Model, Event>

    /**
     * The id is the one ProductEffect opened the camera with: 1 front, 2 back, anything else
     * unknown. Results other than an image are ignored.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        if (result is MediaResult.Image) {
            val type = when (id) {
                1L -> ProductImageType.FRONT
                2L -> ProductImageType.BACK
                else -> ProductImageType.UNKNOWN
            }
            events.trySend(Event.ParseImage(type, result.uri))
        }
    }

    /**
     * The barcode goes to the target when it listens for one; the screen is popped either way.
     */
    override fun onNewValue(barcode: Barcode) {
        (targetController as? BarcodeListener)?.onNewValue(barcode)
        router.popCurrentController()
    }

    companion object {
        private const val BARCODE_KEY = "barcode"
    }
}
