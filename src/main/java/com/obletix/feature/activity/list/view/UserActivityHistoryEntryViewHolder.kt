/*
 * Renders one history row for a UserActivityCard: a rounded, crossfaded image, the title, a status
 * label and a payout amount, each coloured by the activity status.
 * UserActivityHistoryEntryViewHolderFactory creates this holder for Entry items and calls render
 * with the entry's card on each bind. Holders are recycled, so render sets every colour and text
 * on every call and never relies on layout defaults.
 */
package com.obletix.feature.activity.list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.activity.list.domain.UserActivityStatus
import com.obletix.ui.bindView
import com.obletix.ui.getFormattedText

internal class UserActivityHistoryEntryViewHolder constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val viewImage: ImageView by bindView(R.id.view_activity_history_entry_image)
    private val viewTitle: TextView by bindView(R.id.view_activity_history_entry_title)
    private val viewStatus: TextView by bindView(R.id.view_activity_history_entry_status)
    private val viewPayout: TextView by bindView(R.id.view_activity_history_entry_payout)

    fun render(value: UserActivityCard) {
        // The corner radius comes from a dimension resource, and getDimension returns it already
        // converted to pixels for the device density.
        viewImage.load(value.image) {
            crossfade(true)
            transformations(RoundedCornersTransformation(itemView.context.resources.getDimension(R.dimen.user_activity_history_entry_image_corner)))
        }
        viewTitle.text = value.title

        // Each branch sets all three text colours, so a row reused from a Rejected entry does not
        // keep the error colours.
        when (value.status) {
            UserActivityStatus.Submitted -> {
                viewTitle.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormal))
                viewStatus.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))
                viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))

                viewStatus.setText(R.string.activity_list_history_status_submitted)
            }
            UserActivityStatus.Approved -> {
                viewTitle.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormal))
                viewStatus.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))
                viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))

                // An Approved entry with no payout reads as completed rather than approved, and
                // the Paid branch below does the same.
                if (value.payout.isPayout) {
                    viewStatus.setText(R.string.activity_list_history_status_approved)
                } else {
                    viewStatus.setText(R.string.activity_list_history_status_completed)
                }
            }
            UserActivityStatus.Rejected -> {
                // Rejected is the only status that uses the error palette, for title, status and
                // payout alike.
                viewTitle.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryError))
                viewStatus.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryErrorDimmed))
                viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryErrorDimmed))

                viewStatus.setText(R.string.activity_list_history_status_rejected)
            }
            UserActivityStatus.Paid -> {
                viewTitle.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormal))
                viewStatus.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))
                // Paid is the only status whose payout keeps the undimmed normal colour, which
                // matches the card view.
                viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormal))

                if (value.payout.isPayout) {
                    viewStatus.setText(R.string.activity_list_history_status_paid)
                } else {
                    viewStatus.setText(R.string.activity_list_history_status_completed)
                }
            }
            UserActivityStatus.Unknown -> {
                viewTitle.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormal))
                viewStatus.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))
                viewPayout.setTextColor(getColor(itemView.context, R.color.activityHistoryEntryNormalDimmed))

                // Unknown shows no status label, but it still gets the normal colours and a payout
                // when there is one.
                viewStatus.text = null
            }
        }

        // The payout text is set after the status branches and shows as "+ " followed by the
        // formatted amount. An empty formatted amount or a non-payout clears it.
        if (value.payout.isPayout) {
            val formattedText = itemView.context.getFormattedText(value.payout)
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
