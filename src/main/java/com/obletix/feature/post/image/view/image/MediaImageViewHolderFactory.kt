/*
 * Creates and binds a MediaImageViewHolder for each MediaImage, using the layout id as the view
 * type.
 */
package com.obletix.feature.post.image.view.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.post.image.R
import com.obletix.media.MediaImage

class MediaImageViewHolderFactory : ViewHolderFactory<MediaImage> {
    /**
     * Every entry gets the same view type, so all pages share one holder pool.
     */
    override fun getType(entry: MediaImage): Int {
        return R.layout.view_media_image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaImageViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        entry: MediaImage,
        update: MediaImage?
    ) {
        // Holders of any other type are left unbound.
        if (holder is MediaImageViewHolder) {
            holder.render(entry)
        }
    }
}
