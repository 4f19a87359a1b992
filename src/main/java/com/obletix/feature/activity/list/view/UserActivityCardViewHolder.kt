/*
 * Binds a UserActivityCard to a card row: it loads the image, sets the title, and colours and
 * fills the payout text. UserActivityCardViewHolderFactory creates this holder and calls render on
 * each bind.
 */
package com.obletix.feature.activity.list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.activity.list.domain.UserActivityStatus
import com.obletix.ui.bindView
import com.obletix.ui.getFormattedText

internal class UserActivityCardViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val viewImage: ImageView by bindView(R.id.view_activity_card_image)
    private val viewTitle: TextView by bindView(R.id.view_activity_card_title)
    private val viewPayout: TextView by bindView(R.id.view_activity_card_payout)
    private val viewOverlay: View by bindView(R.id.view_activity_card_overlay)

    /**
     * Both branches set the payout colour and text, so a recycled holder never keeps values from
     * the card it showed before.
     */
    fun render(activity: UserActivityCard) {
        viewImage.load(activity.image)
        viewTitle.text = activity.title

        // Only Paid gets the normal colour, and every other status gets the dimmed one.
        if (activity.status == UserActivityStatus.Paid) {
            viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormal))
        } else {
            viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))
        }

        if (activity.payout.isPayout) {
            val formattedText = itemView.context.getFormattedText(activity.payout)
            // An empty formatted amount clears the text instead of showing a bare "+ " prefix; for
            // example, a formatted "5.00" becomes "+ 5.00".
            if (formattedText.isNotEmpty()) {
                viewPayout.text = "+ ${formattedText}"
            } else {
                viewPayout.text = null
            }
        } else {
            viewPayout.text = null
        }
    }
}
