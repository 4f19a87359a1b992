/*
 * Drives the usage-stats permission screen. onCreate turns taps on the action button into
 * ClickRequestPermission events. render applies each Model back onto the button and shows any
 * error as a long toast.
 */
package com.obletix.usage.stats.permission.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.usage.stats.permission.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model
import io.reactivex.Observable

class UsageStatsPermissionScreenView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), ScreenView<Model, Event> {

    private val viewAction: MaterialButton by bindView(R.id.screen_usage_stats_permission_action)

    override fun onDestroy() { }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> =
        viewAction.clicks().map { Event.ClickRequestPermission }

    override fun render(model: Model) {
        with(model) {
            // The button is enabled only when data is loaded and no request is running, so it
            // cannot emit clicks while work is pending.
            viewAction.isEnabled = !isInProgress && isDataLoaded

            // A toast appears on every render call whose model still carries a non-null error.
            error?.let {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }
        }
    }
}
