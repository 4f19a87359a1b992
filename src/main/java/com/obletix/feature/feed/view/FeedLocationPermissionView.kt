/*
 * Shows a fixed layout with two card images and, when asked, loads each image from a constant
 * remote address through Coil's shared image loader. The layout is inflated in the constructor, so
 * both bound image views exist before render runs. Each call to render enqueues two fresh
 * requests, one per image view.
 */
package com.obletix.feature.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.obletix.feature.feed.R
import com.obletix.ui.bindView

class FeedLocationPermissionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val viewCard1Image by bindView<ImageView>(R.id.screen_feed_location_permission_card1_image)
    private val viewCard2Image by bindView<ImageView>(R.id.screen_feed_location_permission_card2_image)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_feed_location_permission, this, true)
    }

    fun render() {
        // Enqueue returns at once; the image arrives asynchronously and is set on the target view
        // when loaded.
        viewCard1Image.context.imageLoader.enqueue(
            request = ImageRequest.Builder(viewCard1Image.context)
                .data(Constants.IMAGE1_URL)
                .target(viewCard1Image)
                .build()
        )
        viewCard2Image.context.imageLoader.enqueue(
            request = ImageRequest.Builder(viewCard2Image.context)
                .data(Constants.IMAGE2_URL)
                .target(viewCard2Image)
                .build()
        )
    }

    /**
     * Each address feeds exactly one of the two requests in render.
     */
    private object Constants {
        const val IMAGE1_URL = "https://assets.example/images/welcome_1.jpg"
        const val IMAGE2_URL = "https://assets.example/images/welcome_2.jpg"
    }

}
