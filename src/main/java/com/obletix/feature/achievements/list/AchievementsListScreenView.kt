/*
 * Shows the achievements as a vertical RecyclerView list. Each rendered model's list goes to one
 * adapter, and the view sends no events of its own.
 */
package com.obletix.feature.achievements.list

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obletix.architecture.FlowView
import com.obletix.feature.achievements.list.domain.Event
import com.obletix.feature.achievements.list.domain.Model
import com.obletix.feature.achievements.list.ui.AchievementAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class AchievementsListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), FlowView<Model, Event> {

    /**
     * One adapter lasts for the view's lifetime. It is attached only after inflation, but render
     * can fill it before then.
     */
    private val content = AchievementAdapter()

    /**
     * The layout manager and adapter are set only after the XML children are inflated, so this
     * must run before the list can be shown.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutManager = LinearLayoutManager(context)
        adapter = content
    }

    /**
     * Returns an empty flow, so nothing in this view ever sends Refresh.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = emptyFlow()

    override fun onDestroy() = Unit

    override fun render(model: Model) {
        // Each render replaces the adapter's list with the model's current list.
        content.submitList(model.achievements)
    }
}
