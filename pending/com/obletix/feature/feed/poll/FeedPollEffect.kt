/*
 * Turns poll tasks into event flows: dismissing deletes the poll locally and then hides it through
 * the API, sharing passes a bitmap to the share helper, and voting records an answer. The dismiss
 * and share flows emit no events, and the vote flow emits only an error event when the API call
 * fails. Voting reads the stored poll and the first location value, sends the answer, then writes
 * the poll back with the answer and an updated count.
 */
package com.obletix.feature.feed.poll

import android.graphics.Bitmap
import arrow.core.Either
import com.obletix.api.feature.PollApi
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Task
import com.obletix.feature.feed.domain.feed.FeedError
import com.obletix.location.LocationRepository
import com.obletix.poll.PollStorage
import com.obletix.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal class FeedPollEffect(
    private val api: PollApi,
    private val database: PollStorage,
    private val location: LocationRepository,
    private val share: ShareHelper
) : FlowTaskHandler<Task.Poll, Event.Poll> {

    override fun take(task: Task.Poll): Flow<Event.Poll> = when (task) {
        is Task.Poll.Dismiss -> flow { onDismiss(task.poll) }
        is Task.Poll.Share -> flow { onShare(task.bitmap) }
        is Task.Poll.Vote -> onVote(task.poll, task.value)
    }

    /**
     * Local deletion runs first, so if hide throws, the poll is already gone from storage.
     */
    private suspend fun onDismiss(poll: Long) {
        database.delete(poll)
        api.hide(poll)
    }

    /**
     * withContext makes the share call run on the main dispatcher whatever dispatcher collects the
     * flow.
     */
    private suspend fun onShare(bitmap: Bitmap): Unit = withContext(Dispatchers.Main) {
        share.content(bitmap)
    }

    private fun onVote(poll: Long, value: String) = flow {
        val item = database.get(poll) ?: return@flow
        // Polls that already have an answer are not voted on again
        if (item.answer != null) return@flow
        // Only the first location emission is used, so the vote suspends until location yields one
        // value.
        val coordinate = location.get().first()
        val result = api.setAnswer(item, coordinate, value)
        // On a Left result the error is emitted, then orNull gives null and the flow ends without
        // touching storage.
        if (result is Either.Left) emit(Event.Poll.Error(FeedError.Api(result.value)))
        result.orNull() ?: return@flow
        // Only the result whose key equals the vote is incremented, e.g. counts a=3, b=5 voted "b"
        // become a=3, b=6.
        val updatedResults = item.results.map { item ->
            if (item.key == value) item.copy(count = item.count + 1) else item
        }
        val updatedItem = item.copy(answer = value, results = updatedResults)
        database.replace(updatedItem)
    }
}
