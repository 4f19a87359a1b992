/*
 * Creates and binds view holders for one row layout and exposes row clicks as a stream. Each bind
 * sets a click listener that pushes the bound entry into a relay returned by onItemClick.
 * Subscribers therefore receive only clicks made after they subscribe.
 */
package com.obletix.phone.country.list.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.phone.country.list.R
import com.obletix.phone.country.list.view.adapter.viewholder.PhoneCountryViewHolder

import io.reactivex.Observable

class PhoneCountryViewHolderFactory : ViewHolderFactory<PhoneCountryEntry> {

    /**
     * A PublishRelay never terminates and does not replay past clicks.
     */
    private val clicks = PublishRelay.create<PhoneCountryEntry>()

    fun onItemClick(): Observable<PhoneCountryEntry> = clicks

    override fun getType(entry: PhoneCountryEntry): Int = R.layout.view_phone_country

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhoneCountryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: PhoneCountryEntry, entry: PhoneCountryEntry?) {
        // Rebinding replaces the listener, so a click always reports the entry bound most
        // recently.
        holder.itemView.setOnClickListener { clicks.accept(data) }

        if (holder is PhoneCountryViewHolder) {
            holder.bind(data)
        }
    }
}
