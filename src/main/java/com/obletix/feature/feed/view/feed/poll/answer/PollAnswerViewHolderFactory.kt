/*
 * Plugs poll answers into a shared RecyclerView adapter. The factory gives every answer one view
 * type, builds a PollAnswerViewHolder with the click callback, and passes each bound entry to
 * render.
 */
package com.obletix.feature.feed.view.feed.poll.answer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer

internal class PollAnswerViewHolderFactory(
    private val onClick: (Int) -> Unit
) : ViewHolderFactory<PollAnswer> {

    /**
     * The layout id serves as the view type, so every answer uses the same kind of holder.
     */
    override fun getType(entry: PollAnswer): Int = R.layout.view_poll_answer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PollAnswerViewHolder(onClick, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, entry: PollAnswer, update: PollAnswer?) {
        // Holders of any other class are skipped without error. update is ignored, so every bind
        // renders the whole entry.
        if (holder is PollAnswerViewHolder) {
            holder.render(entry)
        }
    }
}
