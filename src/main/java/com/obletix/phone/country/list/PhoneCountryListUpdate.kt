/*
 * State changes for the country list: query edits start loads, results fill the model, taps toggle
 * a selection and confirming emits it as an effect.
 */
package com.obletix.phone.country.list

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Event
import com.obletix.phone.country.list.domain.Model
import com.obletix.telephony.PhoneCountry

class PhoneCountryListUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> {
        return when (event) {
            is Event.Result -> onDataLoaded(model, event)
            is Event.Query -> onQueryChanged(model, event)
            is Event.Selected -> onCountrySelected(model, event)
            Event.DeliverResult -> onCountryConfirm(model)
            // Dismiss leaves the model unchanged and produces no effect here.
            Event.Dismiss -> noChange()
        }
    }

    private fun onCountryConfirm(model: Model): Next<Model, Effect> {
        return when (model.selected) {
            // Neither an empty selection nor the EMPTY placeholder country is delivered.
            null, PhoneCountry.EMPTY -> noChange()
            else -> dispatch(setOf(Effect.CountrySelected(model.selected)))
        }
    }

    private fun onCountrySelected(model: Model, event: Event.Selected): Next<Model, Effect> {
        return when (model.selected) {
            // Tapping the country that is already selected clears the selection, so taps toggle.
            event.value -> next(model.copy(selected = null))
            else -> next(model.copy(selected = event.value))
        }
    }

    // Once data is loaded, results for a query other than the current one are ignored.
    private fun onDataLoaded(model: Model, event: Event.Result): Next<Model, Effect> {
        return when {
            // The first result is accepted whatever its query, and that query is adopted into the
            // model.
            !model.isDataLoaded -> next(model.copy(isDataLoaded = true, query = event.query, result = event.result))
            model.query == event.query -> next(model.copy(isDataLoaded = true, query = event.query, result = event.result))
            else -> noChange()
        }
    }

    private fun onQueryChanged(model: Model, event: Event.Query): Next<Model, Effect> {
        // Sending the current query again neither changes the model nor reloads; a new query is
        // stored at once and a LoadData effect fetches its list.
        return if (model.query == event.query) {
            noChange()
        } else {
            next(model.copy(query = event.query), setOf(Effect.LoadData(event.query)))
        }
    }
}
