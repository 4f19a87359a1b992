/*
 * Makes the licence rows: a single layout serves as the only view type, and each holder reports
 * clicks as adapter positions through the relay.
 */
package com.obletix.license.list.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.license.list.R
import com.obletix.legal.LicenseDetails
import com.obletix.license.list.view.adapter.viewholder.LicenseViewHolder
import com.obletix.ui.inflate

internal class LicenseListViewHolderFactory(
    private val clicks: PublishRelay<Int>
) : ViewHolderFactory<LicenseDetails> {

    /**
     * Every licence maps to the same type, the layout resource id, which onCreateViewHolder then
     * inflates.
     */
    override fun getType(entry: LicenseDetails): Int = R.layout.view_license

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LicenseViewHolder(parent.inflate(R.layout.view_license)).apply {
            // The position is read at click time, so it follows later moves. It can be
            // RecyclerView.NO_POSITION when the holder is not bound.
            onClick { clicks.accept(adapterPosition) }
        }

    /**
     * Holders of any other class are skipped without binding, and the update argument is not read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, entry: LicenseDetails, update: LicenseDetails?) {
        (holder as? LicenseViewHolder)?.bind(entry)
    }
}
