/*
 * Shows one month of the payout graph: a payout label, the short month name and a GraphChartView
 * column, all filled from the same GraphMonth in bind.
 */
package com.obletix.feature.activity.list.legacy.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth
import com.obletix.ui.currentLocale
import com.obletix.ui.bindView
import com.obletix.ui.setPayout

import org.threeten.bp.format.TextStyle

class GraphMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewChart: GraphChartView by bindView(R.id.view_graph_month_cart)
    private val viewPayout: TextView by bindView(R.id.view_graph_month_payout)
    private val viewMonth: TextView by bindView(R.id.view_graph_month_month)

    fun bind(value: GraphMonth) {
        // Months whose payout is not a payout keep their label in place but draw it at 10%
        // opacity, so it stays aligned with the other columns.
        viewPayout.alpha = if (value.payout.isPayout) 1f else 0.1f
        viewPayout.setPayout(value.payout)
        // The short form of the month name, in the locale given by currentLocale.
        viewMonth.text = value.created.month.getDisplayName(TextStyle.SHORT, context.currentLocale)
        viewChart.bind(value)
    }
}
