package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that shows nothing.
 */
internal class EmptyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
