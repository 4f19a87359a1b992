/*
 * Inflates one row of the phone country list and fills it from an entry.
 */
package com.obletix.phone.country.list.view.adapter.viewholder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.phone.country.list.R
import com.obletix.phone.country.list.view.adapter.PhoneCountryEntry
import com.obletix.ui.bindView
import com.obletix.ui.inflate

/**
 * One country row: its dialling prefix and name, marked when it is the selected country.
 */
internal class PhoneCountryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_phone_country)) {

    private val viewPrefix: TextView by bindView(R.id.view_phone_country_prefix)
    private val viewName: TextView by bindView(R.id.view_phone_country_name)

    fun bind(value: PhoneCountryEntry) {
        // The plus sign is added here, so a prefix of 44 shows as +44.
        viewPrefix.text = "+%s".format(value.value.prefix)
        viewName.text = value.value.name
        // The selected state is set on the row's root view, so any state-dependent styling in the
        // layout follows the chosen country.
        itemView.isSelected = value.isSelected
    }
}
