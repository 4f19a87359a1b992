/*
 * Item animator that calls the delegate with each view holder once its add animation finishes, and
 * skips null holders.
 */
package com.obletix.feature.feed.view.feed.animator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class FeedCardAnimator(
    private val delegate: (RecyclerView.ViewHolder) -> Unit
): DefaultItemAnimator() {
    override fun onAddFinished(item: RecyclerView.ViewHolder?) {
        super.onAddFinished(item)
        if (item != null) delegate(item)
    }
}
