/*
 * Shows one payment operator as a RecyclerView row. The holder inflates its layout, binds the icon
 * and label views, and render maps each PaymentOperator case to a logo and a string. Taps are not
 * handled here; the row's adapter position is sent into the shared clicks flow, and whoever
 * collects that flow looks up the tapped item.
 */
package com.obletix.feature.payment.operator.list.ui.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.payment.operator.list.R
import com.obletix.payment.PaymentOperator
import com.obletix.ui.bindView
import com.obletix.ui.inflate

import kotlinx.coroutines.flow.MutableSharedFlow

class PaymentOperatorViewHolder(
    parent: ViewGroup,
    private val clicks: MutableSharedFlow<Int>
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.view_payment_operator)
) {
    private val viewIcon: ImageView by bindView(R.id.view_payment_operator_icon)
    private val viewLabel: TextView by bindView(R.id.view_payment_operator_label)

    init {
        itemView.setOnClickListener {
            // adapterPosition is read at tap time, not at bind time, so the emitted index follows
            // moves. It can be RecyclerView.NO_POSITION (-1) while a layout is pending.
            clicks.tryEmit(adapterPosition)
        }
    }

    fun render(data: PaymentOperator) {
        when (data) {
            PaymentOperator.AliPay -> {
                viewIcon.setImageResource(R.drawable.ic_alipay_logo)
                viewLabel.setText(R.string.payment_operator_alipay)
            }
            PaymentOperator.PayPal -> {
                viewIcon.setImageResource(R.drawable.ic_paypal_logo)
                viewLabel.setText(R.string.payment_operator_paypal)
            }
            PaymentOperator.WeChat -> {
                viewIcon.setImageResource(R.drawable.ic_wechat_logo)
                viewLabel.setText(R.string.payment_operator_wechat)
            }
            PaymentOperator.Unknown -> {
                // Holders are recycled, so Unknown clears both views rather than leaving the
                // previous operator's logo and name showing.
                viewIcon.setImageResource(0)
                viewLabel.setText(null)
            }
        }
    }
}
