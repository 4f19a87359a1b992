/*
 * Shows one image answer in a list row. The answer string is passed to Glide as the load model.
 * Glide applies a placeholder and an error drawable, centre-crops the image and rounds its
 * corners.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.ui.bindView

internal class ImageAnswerViewHolder(
        view: View,
        private val onItemClick: () -> Unit
) : RecyclerView.ViewHolder(view) {

    private val viewImage : ImageView by bindView(R.id.view_image_answer_entry)

    /**
     * Read from resources once per holder, on first use of the request options.
     */
    private val cornerRadius by lazy {
        view.context.resources
                .getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius)
    }

    /**
     * Built lazily and kept for the holder's lifetime, so repeated binds reuse the same options.
     */
    private val onMediaLoadOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.deco_media_load_placeholder)
                .error(R.drawable.deco_media_load_error)
                .centerCrop()
                .transform(RoundedCorners(cornerRadius))
    }

    fun bind(answer: String) {
        // The listener is set again on each bind; it calls the constructor callback, which takes
        // no argument identifying the image.
        viewImage.setOnClickListener { onItemClick() }

        Glide.with(viewImage.context)
                .load(answer)
                .apply(onMediaLoadOptions)
                .into(viewImage)
    }
}
