package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.post.image.PostImageEffectBuilder
import com.obletix.feature.post.image.PostImageInit
import com.obletix.feature.post.image.PostImageUpdate
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Event
import com.obletix.feature.post.image.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer

/**
 * Shows the images of one post, starting at the given index, with like and share.
 */
class PostImageController(bundle: Bundle? = null) : MobiusController<Model, Event, Effect>(bundle) {

    /**
     * The post id and the first image index are kept in the arguments, so a recreated controller
     * opens the same post.
     */
    constructor(id: Long, initial: Int) : this(Bundle().apply {
        putLong("id", id)
        putInt("initial", initial)
    })

    override val layout: Int = R.layout.screen_post_image

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "post_image_model",
        Model.serializer(),
        Model()
    )

    private val id: Long get() = args.getLong("id")

    private val initial: Int get() = args.getInt("initial")

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = PostImageInit(
        id = id,
        index = initial
    )

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = PostImageUpdate()

    /**
     * Like requests run in this controller's scope, so they end with it.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = PostImageEffectBuilder(
        api = component.postApi,
        database = component.postDatabase,
        navigator = component.navigator,
        schedulers = component.schedulerPool,
        share = component.shareHelper,
        scope = this
    ).build()

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_post_image) as ScreenView<Model, Event>
}
