/*
 * Plugs post preview images into a shared RecyclerView adapter. Every image maps to one view type,
 * holders are built with the click callback, and binding hands only the image's thumbnail to the
 * holder.
 */
package com.obletix.feature.feed.view.feed.post.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.R
import com.obletix.media.PreviewMediaImage

internal class PostImageViewHolderFactory(
    private val onClick: (Int) -> Unit
) : ViewHolderFactory<PreviewMediaImage> {

    /**
     * The layout id serves as the view type, so every image uses the same kind of holder.
     */
    override fun getType(entry: PreviewMediaImage): Int = R.layout.view_post_image

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PostImageViewHolder(onClick, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, entry: PreviewMediaImage, update: PreviewMediaImage?) {
        // Holders of any other class are skipped. update is ignored, so each bind renders the
        // thumbnail again.
        if (holder is PostImageViewHolder) {
            holder.render(entry.thumbnail)
        }
    }
}
