/*
 * Shows licenses in a vertical list under an app bar and turns user input into screen events.
 * onFinishInflate attaches one adapter to the list, onCreate gives that adapter its view holder
 * factory and merges back presses with item taps into one event stream, and render pushes the
 * model's licenses into the same adapter. Taps arrive as positions and are turned into license
 * details through the adapter when they happen.
 */
package com.obletix.license.list.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.license.list.R
import com.obletix.license.list.domain.Event
import com.obletix.license.list.domain.Model
import com.obletix.license.list.view.adapter.LicenseListAdapter
import com.obletix.license.list.view.adapter.LicenseListViewHolderFactory
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView
import io.reactivex.Observable

class LicenseListScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewAppBar: AppBarView by bindView(R.id.screen_license_list_appbar)
    private val viewContent: RecyclerView by bindView(R.id.screen_license_list_content)

    /**
     * Filled by render and read by the click mapping.
     */
    private val adapter = LicenseListAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewAppBar.setTitle(R.string.settings_open_source_link)

        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.adapter = adapter


    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {

        val backClicked = PublishRelay.create<Event>()
        viewAppBar.setOnBackClicked { backClicked.accept(Event.NavigateBack) }

        val itemClicked = PublishRelay.create<Int>()
        adapter.setFactory(LicenseListViewHolderFactory(itemClicked))

        return backClicked.mergeWith(
            itemClicked.map { Event.LicenseClicked(adapter.getLicenseDetails(it)) }
        )
    }

    override fun render(model: Model) {
        // Only the license list is rendered, and the model's loading, progress and navigation
        // flags are not read here.
        adapter.submitList(model.values)
    }

    override fun onDestroy() {

    }
}
