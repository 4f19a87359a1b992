/*
 * Screen view that lists payment operators in a RecyclerView with vertical dividers. render pushes
 * model.operators into the adapter. Clicks from the adapter come back out of onCreate as
 * Event.Selected events.
 */
package com.obletix.feature.payment.operator.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obletix.architecture.FlowView
import com.obletix.feature.payment.operator.list.domain.Event
import com.obletix.feature.payment.operator.list.domain.Model
import com.obletix.feature.payment.operator.list.ui.PaymentOperatorAdapter
import com.obletix.ui.bindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaymentOperatorListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewContent: RecyclerView by bindView(R.id.screen_payment_operator_list_content)
    private val adapter: PaymentOperatorAdapter = PaymentOperatorAdapter()

    /**
     * The RecyclerView child exists only once inflation finishes, so the layout manager, divider
     * and adapter are attached here rather than in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewContent.adapter = adapter
    }

    /**
     * Each operator the adapter reports as clicked is wrapped in Event.Selected. The event stream
     * is the adapter's, so scope and lifecycle are not used.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = adapter.getOnClickEvents().map { Event.Selected(it) }

    override fun render(model: Model) {
        adapter.submitList(model.operators)
    }

    /**
     * No teardown is done here.
     */
    override fun onDestroy() {}
}
