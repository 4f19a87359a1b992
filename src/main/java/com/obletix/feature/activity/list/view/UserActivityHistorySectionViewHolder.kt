/*
 * Shows a section label in the history list; UserActivityHistoryEntryViewHolderFactory binds it
 * with a SectionHeader's label.
 */
package com.obletix.feature.activity.list.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.R
import com.obletix.ui.bindView

internal class UserActivityHistorySectionViewHolder constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val viewContent: TextView by bindView(R.id.view_activity_history_section)

    fun render(value: String) {
        viewContent.text = value
    }
}
