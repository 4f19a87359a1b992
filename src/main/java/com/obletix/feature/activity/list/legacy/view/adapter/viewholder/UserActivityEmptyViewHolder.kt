/*
 * Plain holder for an empty-state row that binds no data and takes no clicks.
 */
package com.obletix.feature.activity.list.legacy.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class UserActivityEmptyViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
