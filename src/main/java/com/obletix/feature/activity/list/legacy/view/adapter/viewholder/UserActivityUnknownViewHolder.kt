/*
 * Bare holder that shows its inflated view as-is, with no bind method or click handling.
 */
package com.obletix.feature.activity.list.legacy.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class UserActivityUnknownViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
