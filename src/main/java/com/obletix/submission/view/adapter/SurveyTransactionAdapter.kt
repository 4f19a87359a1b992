/*
 * Shows a survey as a list of SurveyTransaction items, using SurveyTransactionMap to map each item
 * to a view type and back to a holder class. set diffs the new list by question id, and items
 * whose error is non-empty are always rebound. On bind, each holder is told from isComplete and
 * isRendered whether the item is entering, leaving or just being shown, and it also gets its
 * neighbours. While a holder that publishes events is attached, its events are forwarded to
 * surveyTransactionEvents until its own view or the parent detaches.
 */
package com.obletix.submission.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.submission.SurveySubmissionSettings
import com.obletix.submission.data.SurveyTransactionMap
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.event.TransactionEventPublisher
import com.obletix.submission.view.adapter.viewholder.ActionViewHolder
import com.obletix.submission.view.adapter.viewholder.BarcodeViewHolder
import com.obletix.submission.view.adapter.viewholder.CheckboxViewHolder
import com.obletix.submission.view.adapter.viewholder.EmptyViewHolder
import com.obletix.submission.view.adapter.viewholder.ImageCheckboxViewHolder
import com.obletix.submission.view.adapter.viewholder.ImageViewHolder
import com.obletix.submission.view.adapter.viewholder.NoneViewHolder
import com.obletix.submission.view.adapter.viewholder.SelectViewHolder
import com.obletix.submission.view.adapter.viewholder.SliderViewHolder
import com.obletix.submission.view.adapter.viewholder.SubmitViewHolder
import com.obletix.submission.view.adapter.viewholder.TextViewHolder
import com.obletix.submission.view.adapter.viewholder.VideoViewHolder
import com.obletix.survey.SurveyTransaction
import io.reactivex.Observable
import kotlin.properties.Delegates

internal class SurveyTransactionAdapter(
    private val map: SurveyTransactionMap,
    private val onParentDetach: Observable<Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemList: MutableList<SurveyTransaction> = mutableListOf()
    /**
     * A PublishRelay never terminates and passes values only to current subscribers. Events
     * emitted before anyone subscribes to surveyTransactionEvents are lost.
     */
    private val events: PublishRelay<TransactionEvent> = PublishRelay.create()

    val items: List<SurveyTransaction>
        get() = itemList

    /**
     * Read only when a SUBMIT holder is created, so a later change does not reach submit rows that
     * already exist.
     */
    var submissionSettings: SurveySubmissionSettings = SurveySubmissionSettings(false)
    val surveyTransactionEvents: Observable<TransactionEvent>
        get() = events
    /**
     * Reading this before it is assigned throws IllegalStateException. onCreateViewHolder reads it
     * for the text, checkbox, radio, image, barcode, video and slider types.
     */
    var onParentHeightChanged: Observable<Int> by Delegates.notNull()

    init {
        // Stable ids come from question.id through getItemId, so each question id must appear only
        // once in the list.
        setHasStableIds(true)
    }

    fun set(values: List<SurveyTransaction>) {
        // Computed before itemList is replaced because DiffCallBack reads itemList itself.
        val result = DiffUtil.calculateDiff(DiffCallBack(itemList, values))
        itemList.clear()
        itemList.addAll(values)
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(map.getType(viewType)) {
            SurveyTransactionMap.Type.ACTION        -> ActionViewHolder(parent)
            SurveyTransactionMap.Type.SUBMIT        -> SubmitViewHolder(parent, submissionSettings)
            SurveyTransactionMap.Type.TEXT          -> TextViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.CHECKBOX      -> CheckboxViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.RADIO         -> CheckboxViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.SELECT        -> SelectViewHolder(parent)
            SurveyTransactionMap.Type.IMAGE_CHECKBOX-> ImageCheckboxViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.IMAGE_RADIO   -> ImageCheckboxViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.BARCODE       -> BarcodeViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.IMAGE         -> ImageViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.VIDEO         -> VideoViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.SLIDER        -> SliderViewHolder(parent, onParentHeightChanged)
            SurveyTransactionMap.Type.EMPTY         -> EmptyViewHolder(parent)
            SurveyTransactionMap.Type.NONE          -> NoneViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SurveyTransactionViewHolder) {
            // A not-complete, not-rendered item gets onRenderEnter, and a complete, not-rendered
            // item gets onRenderExit. Any rendered item gets onRender whatever isComplete says.
            // Neighbours come from getOrNull, so the first item gets a null previous item and the
            // last gets a null next one; a one-item list passes null for both.
            when {
                !itemList[position].isComplete
                    && !itemList[position].isRendered -> holder.onRenderEnter(itemList[position], itemList.getOrNull(position - 1), itemList.getOrNull(position + 1))
                itemList[position].isComplete
                    && !itemList[position].isRendered -> holder.onRenderExit(itemList[position], itemList.getOrNull(position - 1), itemList.getOrNull(position + 1))
                else                                  -> holder.onRender(itemList[position], itemList.getOrNull(position - 1), itemList.getOrNull(position + 1))
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // ambArray follows whichever fires first, the item view detaching or onParentDetach.
        // takeUntil then ends that forwarding, so each attach opens one subscription that lasts
        // only until the view or its parent detaches.
        if(holder is TransactionEventPublisher) {
            // Forward the holder's events until either the item view or the parent detaches
            Observable.ambArray(holder.itemView.detaches(), onParentDetach)
                .let { takeUntil -> holder.transactionEvents.takeUntil(takeUntil).doOnNext { events.accept(it) }}
                .subscribe()
        }
        if(holder is SurveyTransactionViewHolder) {
            // Called after event forwarding for this attach has been set up.
            holder.onAttach()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is SurveyTransactionViewHolder) {
            // Counterpart of onAttach, called on every detach of a SurveyTransactionViewHolder.
            holder.onDetach()
        }
    }

    /**
     * The value returned here is what onCreateViewHolder later passes to map.getType.
     */
    override fun getItemViewType(position: Int): Int = map.getIdentifier(itemList[position])

    override fun getItemCount(): Int = itemList.size

    override fun getItemId(position: Int): Long = itemList[position].question.id

    private class DiffCallBack(private val oldList: List<SurveyTransaction>, private val newList: List<SurveyTransaction>) : DiffUtil.Callback() {
        /**
         * Items match by question id, so an answered question keeps its row and is reported as a
         * change, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].question.id == newList[newItemPosition].question.id

        // Items carrying an error are always treated as changed so they get rebound
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition] && newList[newItemPosition].error.isNullOrEmpty()

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size
    }
}
