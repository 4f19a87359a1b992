/*
 * Poll feed card showing an image, a question and a list of answer options in a nested
 * RecyclerView. Answer events from PollAnswerAdapter are tagged with this card's adapter position
 * and sent on the shared events flow. Selection changes in the adapter toggle the submit button,
 * and submitting sends the selected option's id.
 */
package com.obletix.feature.feed.view.feed.poll

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feature.feed.view.feed.poll.answer.PollAnswerAdapter
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.inflate
import com.obletix.ui.invisible

import kotlinx.coroutines.flow.MutableSharedFlow

class PollFeedCardViewHolder(
    private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.view_feed_card_poll)
) {

    private val viewContent: RecyclerView by bindView(R.id.view_poll_feed_card_content)
    private val viewHolder: ImageView by bindView(R.id.view_poll_feed_card_holder)
    private val viewQuestion: TextView by bindView(R.id.view_poll_feed_card_question)
    private val viewSubmit: View by bindView(R.id.view_poll_feed_card_submit)

    /**
     * The adapter reports selection state as a boolean, and invisible(!it) ties the submit view's
     * visibility to that state.
     */
    private val adapter = PollAnswerAdapter(
        events = { events.tryEmit(adapterPosition to it) },
        onSelectionChanged = { viewSubmit.invisible(!it) }
    )

    init {
        viewSubmit.setOnClickListener {
            // With no selected answer, the Submit event carries an empty string as the id.
            events.tryEmit(adapterPosition to FeedCardEvent.Poll.Submit(adapter.getSelectedItem()?.id.orEmpty()))
        }
        // The nested list gets its layout manager and adapter once, in init, and each render
        // replaces only the list contents.
        viewContent.layoutManager = LinearLayoutManager(parent.context)
        viewContent.adapter = adapter
    }

    fun render(value: FeedCard.PollCard) {
        val image = value.poll.image
        viewHolder.context.imageLoader.enqueue(
            ImageRequest.Builder(viewHolder.context)
                .data(image)
                .target(viewHolder)
                .build()
        )
        // Every option is mapped with selected set to false, so each render clears any earlier
        // selection in the list.
        adapter.submitList(value.poll.question.response.options.map { option ->
            PollAnswer(
                option.id,
                option.label,
                false
            )
        })
        viewQuestion.text = value.poll.question.label
    }
}
