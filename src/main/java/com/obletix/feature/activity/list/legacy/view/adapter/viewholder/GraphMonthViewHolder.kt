/*
 * Wraps a GraphMonthView as a list row: bind passes a GraphMonth through unchanged, and tapping
 * the row reports its adapter position to the consumer.
 */
package com.obletix.feature.activity.list.legacy.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth
import com.obletix.feature.activity.list.legacy.view.GraphMonthView
import com.obletix.ui.bindView
import io.reactivex.functions.Consumer

internal class GraphMonthViewHolder(
    view: View,
    onClick: Consumer<Int>
) : RecyclerView.ViewHolder(view) {
    private val delegate: GraphMonthView by bindView(R.id.view_graph_month)

    init {
        view.setOnClickListener {
            // The position is read at click time, so it follows the row as it moves; it can be
            // NO_POSITION (-1) while an update is pending.
            onClick.accept(adapterPosition)
        }
    }

    fun bind(value: GraphMonth) {
        delegate.bind(value)
    }
}
