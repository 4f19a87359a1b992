/*
 * A layout that meets the FlowView contract with no UI behaviour: it sends no events, ignores
 * every model and has nothing to release on destroy.
 */
package com.obletix.feature.support.help

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.support.help.domain.Event
import com.obletix.feature.support.help.domain.Model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * JvmOverloads generates the Context and AttributeSet constructors Android uses when inflating a
 * view from XML.
 */
class SupportHelpScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {
    /**
     * emptyFlow completes at once, so this view never feeds events to the update step.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = emptyFlow()

    override fun render(model: Model) = Unit

    override fun onDestroy() = Unit
}
