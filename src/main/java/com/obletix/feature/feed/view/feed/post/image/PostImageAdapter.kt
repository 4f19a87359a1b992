/*
 * Feeds a list of preview images into a RecyclerView and hands view creation and binding to a
 * holder factory built with the click callback. When a new list is submitted, DiffUtil matches
 * items by thumbnail URL. On a content change it passes the old item to the factory as a payload,
 * so the bind can compare old against new.
 */
package com.obletix.feature.feed.view.feed.post.image

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.media.PreviewMediaImage

internal class PostImageAdapter(onClick: (Int) -> Unit) : ListAdapter<PreviewMediaImage, RecyclerView.ViewHolder>(Diff()) {
    private val factory: ViewHolderFactory<PreviewMediaImage> = PostImageViewHolderFactory(onClick)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        factory.onBindViewHolder(holder, getItem(position), null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is used. An empty payload list, or a first payload that is not a
        // PreviewMediaImage, binds with null, just like a full bind.
        factory.onBindViewHolder(holder, getItem(position), payloads.getOrNull(0) as? PreviewMediaImage)
    }

    private class Diff : DiffUtil.ItemCallback<PreviewMediaImage>() {
        override fun areItemsTheSame(oldItem: PreviewMediaImage, newItem: PreviewMediaImage): Boolean {
            // Two images with the same thumbnail URL count as the same item even if other fields
            // differ, so those differences surface as a content change.
            return oldItem.thumbnail.url == newItem.thumbnail.url
        }

        override fun areContentsTheSame(oldItem: PreviewMediaImage, newItem: PreviewMediaImage): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: PreviewMediaImage, newItem: PreviewMediaImage): Any? {
            return oldItem
        }
    }
}
