/*
 * Feeds MediaImage items to the pager through ListAdapter diffing and hands view holder creation
 * and binding to MediaImageViewHolderFactory.
 */
package com.obletix.feature.post.image.view.image

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.media.MediaImage

class MediaImageAdapter : ListAdapter<MediaImage, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<MediaImage> = MediaImageViewHolderFactory()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        factory.onBindViewHolder(holder, item, null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val data = getItem(position)
        // The first payload, if it is a MediaImage, reaches the factory as the update; a full bind
        // has an empty payload list and gives null.
        val value = payloads.getOrNull(0) as? MediaImage
        factory.onBindViewHolder(holder, data, value)
    }

    /**
     * Items match when their urls match, and contents match on full equality. When a matched
     * item's contents differ, the old item becomes the change payload.
     */
    private class Diff : DiffUtil.ItemCallback<MediaImage>() {

        override fun areContentsTheSame(oldItem: MediaImage, newItem: MediaImage): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MediaImage, newItem: MediaImage): Boolean {
            return oldItem.url == newItem.url
        }

        override fun getChangePayload(oldItem: MediaImage, newItem: MediaImage): Any? {
            return oldItem
        }
    }

}
