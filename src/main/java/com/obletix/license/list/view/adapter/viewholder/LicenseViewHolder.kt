/*
 * Shows one LicenseDetails as a RecyclerView row: bind fills the title, url and info text views,
 * and onClick attaches the row's click action to the overlay view only.
 */
package com.obletix.license.list.view.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.license.list.R
import com.obletix.legal.LicenseDetails
import com.obletix.ui.bindView

internal class LicenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val viewTitle: TextView by bindView(R.id.view_license_title)
  private val viewUrl: TextView by bindView(R.id.view_license_url)
  private val viewInfo: TextView by bindView(R.id.view_license_info)
  private val viewOverlay: View by bindView(R.id.view_license_overlay)

  /**
   * Each call replaces the overlay's previous listener, so a recycled holder keeps only the latest
   * action.
   */
  fun onClick(action: () -> Unit) = viewOverlay.setOnClickListener { action() }

  fun bind(value: LicenseDetails) {
    viewTitle.setText(value.title)
    viewUrl.setText(value.url)
    viewInfo.setText(value.info)
  }
}
