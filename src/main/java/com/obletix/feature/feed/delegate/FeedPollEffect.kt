/*
 * Submits an answer to a feed poll. `effect` handles `Effect.Poll.Submit` by running `onSubmit` on
 * the IO dispatcher and emitting exactly one `Event`. `onSubmit` fetches the last known location,
 * sends the answer through `setAnswer`, and deletes the card locally on success. Any failure
 * becomes `Event.ErrorTriggered`, carrying either `FeedError.Location` or `FeedError.Api`.
 */
package com.obletix.feature.feed.delegate

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.api.feature.PollApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.FeedDatabase
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.poll.Poll
import com.obletix.submission.Submission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedPollEffect(
  private val api: PollApi,
  private val database: FeedDatabase,
  private val location: LocationService,
  private val log: LogService
) : FlowEffect<Effect.Poll, Event> {

  /**
   * Logs the API failure before wrapping it in `FeedError.Api`; a successful `Submission` passes
   * through unchanged.
   */
  private suspend fun setAnswer(location: Location, poll: Poll, answer: String): Either<FeedError.Api, Submission> {
    return api.setPollAnswer(poll, location, answer)
      .mapLeft {
        log.error(it)
        it
      }
      .fold(
        ifLeft =  { FeedError.Api(it).left() },
        ifRight = { it.right() }
      )
  }

  /**
   * If the location lookup fails, the chain stops there: no API call is made and nothing is
   * deleted. The database delete runs only after a successful submission.
   */
  private suspend fun onSubmit(card: FeedCard.PollCard, answer: String): Event {
    return location.getLastKnownLocation()
      .fold(
        ifLeft = { FeedError.Location(it).left() },
        ifRight = { setAnswer(it, card.poll, answer) }
      )
      // the answered poll is removed from the local feed once submitted
      .map { database.delete(card.id); it }
      .fold(
        ifLeft = { Event.ErrorTriggered(it) },
        ifRight = { Event.Poll.SubmitComplete }
      )
  }

  override fun effect(effect: Effect.Poll): Flow<Event> = when(effect){
    is Effect.Poll.Submit -> {
      // This flow emits a single value, and `flowOn(IO)` moves the location lookup, network call
      // and delete off the collector's dispatcher.
      flow { emit(onSubmit(effect.card, effect.answer)) }
        .flowOn(Dispatchers.IO)
    }
  }
}
