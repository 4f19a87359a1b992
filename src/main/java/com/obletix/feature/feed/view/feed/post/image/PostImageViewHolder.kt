/*
 * Shows one post image by loading its URL asynchronously into the ImageView through Coil's shared
 * image loader. Taps on the overlay report this holder's adapter position through onClick.
 */
package com.obletix.feature.feed.view.feed.post.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.obletix.feature.feed.R
import com.obletix.media.MediaImage
import com.obletix.ui.bindView
import com.obletix.ui.inflate

internal class PostImageViewHolder(
    private val onClick: (Int) -> Unit,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_post_image)) {

    private val viewImage: ImageView by bindView(R.id.view_post_image_image)
    private val viewOverlay: View by bindView(R.id.view_post_image_overlay)

    init {
        viewOverlay.setOnClickListener {
            onClick(adapterPosition)
        }
    }

    /**
     * Each call enqueues a new request aimed at the same ImageView, and only the image's url is
     * taken from the value.
     */
    fun render(value: MediaImage) {
        val image = value.url
        viewImage.context.imageLoader
            .enqueue(
                ImageRequest.Builder(viewImage.context)
                    .data(image)
                    .target(viewImage)
                    .build()
            )
    }
}
