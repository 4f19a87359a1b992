/*
 * Shows a list of FeedCard items in a RecyclerView and turns interactions on those cards into
 * domain Events. View holder creation, binding and view types are all passed to a factory, which
 * is handed the shared event flow so what it builds can push (position, FeedCardEvent) pairs.
 * getEvents filters those pairs, looks up the card now at each position and hands card and event
 * to the parser. The Diff callback matches cards by id, compares them by equality, and passes the
 * old card as change payload for partial rebinds.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.domain.Event
import com.obletix.feed.FeedCard
import com.obletix.log.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

internal class FeedCardAdapter : ListAdapter<FeedCard, RecyclerView.ViewHolder>(Diff()) {

    /**
     * A collector receives only the events emitted after it subscribes. The extra buffer
     * lets up to five more events be emitted without suspending the emitter.
     */
    private val events = MutableSharedFlow<Pair<Int, FeedCardEvent>>(
        replay = 0,
        extraBufferCapacity = 5
    )

    private val factory: ViewHolderFactory<FeedCard> = FeedCardViewHolderFactory(events)

    private val parser = FeedCardEventParser()

    /**
     * Each collector sees only pairs emitted after it starts collecting. Pairs whose position is
     * NO_POSITION are dropped before lookup, as are pairs that getEvent maps to null.
     */
    fun getEvents(): Flow<Event> {
        return events.filter { it.first != RecyclerView.NO_POSITION }
            .mapNotNull { getEvent(it) }
    }

    /**
     * Returns null instead of throwing, so mapNotNull in getEvents quietly skips the pair. A null
     * comes from a failed lookup (the logged exception), an UnknownCard, or a card type the parser
     * does not accept for the event.
     */
    fun getEvent(pair: Pair<Int, FeedCardEvent>): Event? {
        val item = try {
            // The position was captured when the event fired; if the list has changed since, it
            // may be out of range and getItem throws.
            getItem(pair.first)
        } catch (throwable: Throwable) {
            Logger.e(throwable)
            return null
        }
        return if (item == FeedCard.UnknownCard) {
            null
        } else {
            parser.getEvent(item, pair.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            factory.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        factory.onBindViewHolder(holder, item, null)
    }

    /**
     * Only the first payload is used. With the Diff below, it is the card as it was before the
     * change, so the factory can compare old and new; any other payload type becomes null, which
     * is a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        val payload = payloads.getOrNull(0)
        factory.onBindViewHolder(holder, item, payload as? FeedCard)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return factory.getType(item)
    }

    private class Diff : DiffUtil.ItemCallback<FeedCard>() {

        override fun areItemsTheSame(oldItem: FeedCard, newItem: FeedCard): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: FeedCard, newItem: FeedCard): Boolean = oldItem == newItem

        /**
         * Returns the old card for every changed item, which is what the payload-aware
         * onBindViewHolder reads.
         */
        override fun getChangePayload(oldItem: FeedCard, newItem: FeedCard): Any? = oldItem

    }

}
