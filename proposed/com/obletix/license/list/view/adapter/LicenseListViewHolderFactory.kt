package com.obletix.license.list.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.license.list.R
import com.obletix.legal.LicenseDetails
import com.obletix.license.list.view.adapter.viewholder.LicenseViewHolder

/**
 * One holder type per license; a click sends the holder's adapter position.
 */
internal class LicenseListViewHolderFactory(
    private val clicks: PublishRelay<Int>
) : ViewHolderFactory<LicenseDetails> {

    override fun getType(entry: LicenseDetails): Int = R.layout.view_license

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_license -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_license, parent, false)
                LicenseViewHolder(view).apply { onClick { clicks.accept(bindingAdapterPosition) } }
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, entry: LicenseDetails, update: LicenseDetails?) {
        when (holder) {
            is LicenseViewHolder -> holder.bind(entry)
        }
    }
}
