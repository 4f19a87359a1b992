/*
 * Creates and binds the graph-month rows for GraphAdapter. Every entry uses one view type, and
 * that type is also the layout resource inflated for it. Each holder gets the shared click
 * consumer, which receives adapter positions.
 */
package com.obletix.feature.activity.list.legacy.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth
import com.obletix.feature.activity.list.legacy.view.adapter.viewholder.GraphMonthViewHolder
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.ui.inflate
import io.reactivex.functions.Consumer

class GraphViewHolderFactory(private val onClick: Consumer<Int>) : ViewHolderFactory<GraphMonth> {

  /**
   * Using the layout id as the type lets onCreateViewHolder inflate viewType directly.
   */
  override fun getType(entry: GraphMonth): Int = R.layout.view_graph_month

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    GraphMonthViewHolder(parent.inflate(viewType), onClick)

  /**
   * payload is ignored. Any holder other than GraphMonthViewHolder fails fast with an exception
   * naming both the holder and the data.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: GraphMonth, payload: GraphMonth?) {
    when (holder) {
      is GraphMonthViewHolder -> holder.bind(data)
      else -> {
        throw IllegalArgumentException("Holder does not support data for binding $holder $data")
      }
    }
  }
}
