/*
 * Feeds phone country rows to a RecyclerView. The view type, holder creation and binding are all
 * handed to the factory, and DiffUtil works out the changes between submitted lists.
 */
package com.obletix.phone.country.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory

/**
 * Lists the phone countries; the holders come from the factory set by the screen view.
 */
internal class PhoneCountryAdapter : ListAdapter<PhoneCountryEntry, RecyclerView.ViewHolder>(Diff()) {

    private var factory: ViewHolderFactory<PhoneCountryEntry>? = null

    fun setFactory(factory: ViewHolderFactory<PhoneCountryEntry>) {
        this.factory = factory
        // Rebinds all rows, because the rows already shown were typed and bound by the previous
        // factory.
        notifyDataSetChanged()
    }

    /**
     * Each callback requires the factory, so setFactory must run before rows are shown; otherwise
     * requireNotNull throws.
     */
    override fun getItemViewType(position: Int): Int = requireNotNull(factory).getType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireNotNull(factory).onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        requireNotNull(factory).onBindViewHolder(holder, getItem(position), null)
    }

    private class Diff : DiffUtil.ItemCallback<PhoneCountryEntry>() {
        /**
         * Rows are matched by country code, so a country whose selection changes is rebound in
         * place.
         */
        override fun areItemsTheSame(oldItem: PhoneCountryEntry, newItem: PhoneCountryEntry): Boolean =
            oldItem.value.code == newItem.value.code

        override fun areContentsTheSame(oldItem: PhoneCountryEntry, newItem: PhoneCountryEntry): Boolean = oldItem == newItem
    }
}
