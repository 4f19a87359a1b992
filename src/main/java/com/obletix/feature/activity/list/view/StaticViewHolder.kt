/*
 * A holder with no binding logic that shows its inflated view unchanged.
 */
package com.obletix.feature.activity.list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class StaticViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
