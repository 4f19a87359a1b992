/*
 * Header row for a month in the activity list, showing the full month name and, when there is one,
 * the month's total payout.
 */
package com.obletix.feature.activity.list.legacy.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.R
import com.obletix.ui.currentLocale
import com.obletix.ui.getFormattedText
import com.obletix.ui.bindView

import org.threeten.bp.format.TextStyle

class UserActivityMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewMonth: TextView by bindView(R.id.view_user_activity_month_month)
    private val viewPayout: TextView by bindView(R.id.view_user_activity_month_payout)

    fun bind(value: UserActivity.UserActivityMonth) {
        // An empty payout clears the text to null instead of formatting it, so a reused view shows
        // no total left from an earlier month; otherwise the formatted amount is placed into the
        // total string.
        if (value.payout.isEmpty) viewPayout.text = null else viewPayout.text = context.getString(R.string.activity_list_screen_total, context.getFormattedText(value.payout))
        // The full month name, in the locale given by currentLocale.
        viewMonth.text = value.created.month.getDisplayName(TextStyle.FULL, context.currentLocale)
    }
}
