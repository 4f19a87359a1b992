/*
 * A ConstraintLayout screen shows a searchable list of phone countries and a confirmation bar for
 * the selected country. It turns user input into Event values and draws each Model.
 * onFinishInflate wires the RecyclerView to the adapter and to the view holder factory shared with
 * onCreate. onCreate merges item clicks from that factory, search text and confirm clicks into one
 * event stream, and render updates the views from each model. The isDataLoaded flag is reset in
 * onCreate, so the model's query is copied into the search field only on the first loaded render.
 */
package com.obletix.phone.country.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.phone.country.list.R
import com.obletix.mobius.ScreenView
import com.obletix.phone.country.list.domain.Event
import com.obletix.phone.country.list.domain.Model
import com.obletix.phone.country.list.view.adapter.PhoneCountryAdapter
import com.obletix.phone.country.list.view.adapter.PhoneCountryEntry
import com.obletix.phone.country.list.view.adapter.PhoneCountryViewHolderFactory
import com.obletix.rxjava.SchedulerPool
import com.obletix.rxjava.immediateDebounce
import com.obletix.ui.bindView
import com.obletix.ui.gone

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class PhoneCountryListScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewContent: RecyclerView by bindView(R.id.screen_phone_country_list_content)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_phone_country_list_progress)
    private val viewSearch: SearchView by bindView(R.id.screen_phone_country_list_search)

    private val viewSelect: View by bindView(R.id.screen_phone_country_list_select)
    private val viewSelectPrefix: TextView by bindView(R.id.screen_phone_country_list_select_prefix)
    private val viewSelectName: TextView by bindView(R.id.screen_phone_country_list_select_name)
    private val viewSelectConfirm: View by bindView(R.id.screen_phone_country_list_select_confirm)

    private val adapter: PhoneCountryAdapter = PhoneCountryAdapter()
    private val factory: PhoneCountryViewHolderFactory = PhoneCountryViewHolderFactory()
    /**
     * Set on the first render of loaded data, so later renders never overwrite what the user is
     * typing.
     */
    private var isDataLoaded: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewSearch.setIconifiedByDefault(false)
        adapter.setFactory(factory)
        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewContent.adapter = adapter
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        isDataLoaded = false
        val onItemClick = factory.onItemClick()
                .map { entry -> Event.Selected(entry.value) }

        // skipInitialValue drops the text emitted on subscription. Typing "a" then "ab" within 300
        // ms yields a single Query("ab") on the computation scheduler.
        val onQueryChanged = viewSearch.queryTextChanges()
                .skipInitialValue()
                .map { it.toString() }
                .distinctUntilChanged()
                .debounce(300L, TimeUnit.MILLISECONDS, schedulers.computation)
                .map { query -> Event.Query(query) }

        // Clicks stop when this view detaches and pass through immediateDebounce with a one-second
        // window before becoming DeliverResult.
        val onSelectClick = viewSelectConfirm
                .clicks()
                .takeUntil(this.detaches())
                .immediateDebounce(1, TimeUnit.SECONDS)
                .map { Event.DeliverResult }

        // Merging onto an empty source keeps all three streams independent, and their events
        // interleave in arrival order.
        return Observable.empty<Event>()
                .mergeWith(onItemClick)
                .mergeWith(onQueryChanged)
                .mergeWith(onSelectClick)
    }

    override fun render(model: Model) {
        if (model.isDataLoaded) {
            viewProgress.hide()
            if (!isDataLoaded) {
                // Passing false sets the text without submitting it.
                viewSearch.setQuery(model.query, false)
                isDataLoaded = true
            }
            // The search field and the select bar get opposite conditions, so which one is hidden
            // flips with whether a country is selected.
            viewSearch.gone(model.selected != null)
            // Each result is flagged when it == model.selected. With nothing selected, every flag
            // is false.
            adapter.submitList(model.result.map { PhoneCountryEntry(it, it == model.selected) })

            viewSelect.gone(model.selected == null)
            // A prefix of "44" renders as "+44".
            viewSelectPrefix.text = "+%s".format(model.selected?.prefix)
            viewSelectName.text = model.selected?.name
        } else {
            // Until data loads, only the progress bar is shown.
            viewProgress.show()
            viewSearch.gone()
            viewSelect.gone()
        }
    }

    /**
     * Nothing is held here that needs releasing.
     */
    override fun onDestroy() {
        // No action
    }
}
