/*
 * Declares one callback that receives the RecyclerView ViewHolder of an added item.
 */
package com.obletix.feature.feed.view.feed.animator

import androidx.recyclerview.widget.RecyclerView

interface FeedCardAnimatorDelegate {
    fun onItemAdded(holder: RecyclerView.ViewHolder)
}
