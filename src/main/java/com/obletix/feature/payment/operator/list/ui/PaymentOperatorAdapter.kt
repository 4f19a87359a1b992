/*
 * Shows payment operators in a RecyclerView and turns clicked positions into operators. Positions
 * travel through a shared flow handed to the view holder factory, which creates and binds every
 * holder. The adapter only supplies items by position and exposes the clicks as operators. Diffing
 * compares items by object identity.
 */
package com.obletix.feature.payment.operator.list.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.payment.PaymentOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class PaymentOperatorAdapter : ListAdapter<PaymentOperator, RecyclerView.ViewHolder>(Diff()) {

    /**
     * A new collector receives the last position again. The buffer of 5 lets emits that do not
     * suspend succeed while collectors lag.
     */
    private val clicks = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 5
    )

    private val factory: ViewHolderFactory<PaymentOperator> = PaymentOperatorViewHolderFactory(clicks)

    /**
     * Drops NO_POSITION, then looks the position up in the list as it is when the click is
     * collected.
     */
    fun getOnClickEvents(): Flow<PaymentOperator> = clicks
        .filter { it != RecyclerView.NO_POSITION }
        .map { getItem(it) }

    override fun getItemViewType(position: Int): Int = factory.getType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        factory.onBindViewHolder(holder, getItem(position), null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Null when there are no payloads or when the first one is not an operator.
        val payload = payloads.getOrNull(0) as? PaymentOperator
        factory.onBindViewHolder(holder, getItem(position), payload)
    }

    private class Diff : DiffUtil.ItemCallback<PaymentOperator>() {
        override fun areItemsTheSame(oldItem: PaymentOperator, newItem: PaymentOperator): Boolean {
            // Compares by identity only, so a new instance with equal data counts as a different
            // item.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: PaymentOperator, newItem: PaymentOperator): Boolean {
            return oldItem === newItem
        }

        override fun getChangePayload(oldItem: PaymentOperator, newItem: PaymentOperator): Any = oldItem
    }
}
