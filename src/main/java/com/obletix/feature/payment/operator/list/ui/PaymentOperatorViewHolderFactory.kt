/*
 * Creates and binds holders for one view type, the operator row layout, whose id also serves as
 * the type. Each new holder receives the shared click flow, and any other type throws. Binding
 * renders data only into operator holders and ignores the payload.
 */
package com.obletix.feature.payment.operator.list.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.payment.operator.list.R
import com.obletix.feature.payment.operator.list.ui.viewholder.PaymentOperatorViewHolder
import com.obletix.payment.PaymentOperator
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PaymentOperatorViewHolderFactory(
    private val clicks: MutableSharedFlow<Int>
) : ViewHolderFactory<PaymentOperator> {

    override fun getType(entry: PaymentOperator): Int {
        return R.layout.view_payment_operator
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.view_payment_operator -> PaymentOperatorViewHolder(parent, clicks)
            else -> throw IllegalArgumentException("Unknown view type $viewType" )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: PaymentOperator, payload: PaymentOperator?) {
        // Holders of any other class are left unbound.
        when(holder) {
            is PaymentOperatorViewHolder -> holder.render(data)
        }
    }
}
