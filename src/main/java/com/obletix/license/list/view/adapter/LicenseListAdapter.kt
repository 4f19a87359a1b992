/*
 * List adapter for licences. Items arrive through submitList and are diffed on a background thread
 * by ListAdapter, while view types, holder creation and binding all go through a factory set after
 * construction.
 */
package com.obletix.license.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.legal.LicenseDetails

/**
 * Lists the licenses; the holders come from the factory set by the screen view.
 */
internal class LicenseListAdapter : ListAdapter<LicenseDetails, RecyclerView.ViewHolder>(Diff()) {

    /**
     * Null until setFactory is called. getItemViewType, onCreateViewHolder and onBindViewHolder
     * throw IllegalArgumentException through requireNotNull if a list is laid out before then.
     */
    private var factory: ViewHolderFactory<LicenseDetails>? = null

    fun setFactory(factory: ViewHolderFactory<LicenseDetails>) {
        this.factory = factory
        // Redraws every row, so rows already on screen are rebuilt with the new factory.
        notifyDataSetChanged()
    }

    fun getLicenseDetails(position: Int): LicenseDetails = getItem(position)

    /**
     * The factory chooses the view type for each item, and the same value comes back in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = requireNotNull(factory).getType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireNotNull(factory).onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds with null as the update, so the factory always receives a full item and never a
        // previous one.
        requireNotNull(factory).onBindViewHolder(holder, getItem(position), null)
    }

    private class Diff : DiffUtil.ItemCallback<LicenseDetails>() {
        /**
         * The same licence is identified by id. Equal contents, checked with data equality, then
         * decide whether a rebind is needed.
         */
        override fun areItemsTheSame(oldItem: LicenseDetails, newItem: LicenseDetails): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LicenseDetails, newItem: LicenseDetails): Boolean = oldItem == newItem
    }
}
