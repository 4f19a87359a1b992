package com.obletix.ui

import android.widget.TextView
import com.obletix.payment.Payout

/**
 * Set formatted payout text on a text view
 *
 * @param payout Payout to set
 */
fun TextView.setPayout(payout: Payout) {
    // Formatting comes from the view's own context, not an application context.
    this.text = this.context.getFormattedText(payout)
}
