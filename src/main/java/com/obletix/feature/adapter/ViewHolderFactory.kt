package com.obletix.feature.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds and binds the view holders of one list: the view type of an entry, its holder, and the
 * bind with an optional partial update.
 */
interface ViewHolderFactory<T> {
    fun getType(entry: T): Int
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, entry: T, update: T?)
}
