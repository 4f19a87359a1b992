/*
 * Lets the user pick one response option from a searchable list and submit it as a
 * SubmissionAnswer. bind loads the options, restores the option whose id matches the answer's
 * value and wires the submit button. It then calls onReset, which parks the header and list below
 * the parent and shows the input row. Tapping the hint or the chosen value slides the list up and
 * the input row down; picking an option or closing does the reverse. The fields values, option and
 * isOptional are shared by bind, the click listeners and onShowValue, which uses them to decide
 * whether submit is enabled.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.obletix.feature.hideKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.helper.InterceptMoveListener
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate

internal class SurveyTransactionSelectView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    MeasuredContentView,
    SurveyAnswerBindView,
    SurveySubmitBindView {

    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    private val viewContent: RecyclerView by bindView(R.id.survey_transaction_select_content)
    private val viewHeader by bindView<View>(R.id.survey_transaction_select_header)
    private val viewHeaderQuery by bindView<EditText>(R.id.survey_transaction_select_header_query)
    private val viewHeaderClose by bindView<View>(R.id.survey_transaction_select_header_close)
    private val viewInput by bindView<View>(R.id.survey_transaction_select_input)
    private val viewInputHint by bindView<View>(R.id.survey_transaction_select_input_hint)
    private val viewInputValue by bindView<TextView>(R.id.survey_transaction_select_input_value)
    private val viewSubmit by bindView<View>(R.id.survey_transaction_select_submit)
    private val viewProgress by bindView<View>(R.id.survey_transaction_select_progress)
    private val viewEdit by bindView<View>(R.id.survey_transaction_select_edit)

    /**
     * Picking a row stores it as the current selection and swaps back from the list to the input
     * row, so the value text and submit state refresh at once.
     */
    private val adapter = Adapter { option ->
        this.option = option
        onHideList()
        onShowValue()
    }

    private var values: List<ResponseOption> = emptyList()
    /**
     * Null means no selection: the hint shows instead of the value, and submit is enabled only
     * when the question is optional.
     */
    private var option: ResponseOption? = null
    private var isOptional: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewContent.isNestedScrollingEnabled = false
        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        viewContent.adapter = adapter
        viewContent.addOnItemTouchListener(InterceptMoveListener())

        viewInputHint.setOnClickListener {
            onShowList()
            onHideValue()
        }

        viewHeaderClose.setOnClickListener {
            onHideList()
            onShowValue()
        }

        // Tapping the chosen value clears the selection before reopening the list, so closing the
        // list without picking leaves nothing selected.
        viewInputValue.setOnClickListener {
            option = null
            onShowList()
            onHideValue()
        }
        // Draws the remove icon at the end of the value text to show that tapping the value clears
        // it.
        viewInputValue.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(context, R.drawable.ic_transaction_select_remove),
            null
        )

        // Filters the options by id or label, ignoring case
        viewHeaderQuery.afterTextChangeEvents()
            .takeUntil(detaches())
            .doOnNext { event ->
                val search = event.editable?.toString().orEmpty()
                // An empty query restores the full list. For example, the query "ab" keeps options
                // whose id or label contains "ab" in any case, such as a label "Cab", and drops
                // the rest.
                when {
                    search.isEmpty() -> adapter.set(values)
                    else -> adapter.set(
                        values.filter {
                            it.id.contains(search, true) || it.label.contains(search, true)
                        }
                    )
                }
            }
            .subscribe(RxObserver())
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        viewEdit.gone(!editable)
        values = config.options
        // The adapter is filled only while it holds no rows, so a later bind does not overwrite a
        // list that the query has already filtered.
        if (adapter.isEmpty()) {
            adapter.set(values)
        }

        // The answer's stored value is matched against option ids; if nothing matches, the
        // selection is null.
        option = values.find { it.id == value.value }
        isOptional = !config.isMandatory
        // The listener captures this bind's answer and submits a copy whose value is the current
        // option id, or null when nothing is picked.
        viewSubmit.setOnClickListener {
            onSubmit(
                value.copy(
                    value = option?.id
                )
            )
            onHideList()
            onShowValue()
        }

        onReset()
    }

    /**
     * Reports the geometry of the input row only, not of the whole view.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions = MeasuredContentView.ContentDimensions(
        viewInput.width,
        viewInput.height,
        viewInput.top,
        viewInput.left
    )

    private fun onReset() {
        // Offsetting by the parent's full height moves the header and list below its bottom edge
        // so they start hidden; the cast requires the parent to be a ConstraintLayout.
        viewHeader.translationY = (parent as ConstraintLayout).height.toFloat()
        viewContent.translationY = (parent as ConstraintLayout).height.toFloat()
        viewInput.translationY = 0f
        viewSubmit.translationY = 0f
        viewProgress.translationY = 0f
        // Clearing the query drops any filter left from an earlier bind.
        viewHeaderQuery.setText("")

        onHideList()
        onShowValue()
    }

    private fun onShowList() {
        viewHeader.animate().translationY(0f).start()
        viewContent.animate().translationY(0f).start()
    }

    private fun onHideList() {
        viewHeader.animate().translationY((parent as ConstraintLayout).height.toFloat()).start()
        viewContent.animate().translationY((parent as ConstraintLayout).height.toFloat()).start()
        viewHeaderQuery.hideKeyboard()
    }

    private fun onShowValue() {
        viewInput.animate().translationY(0f).start()
        viewSubmit.animate().translationY(0f).start()
        viewProgress.animate().translationY(0f).start()

        viewInputValue.setText(option?.label)
        viewInputValue.gone(option == null)
        viewInputHint.gone(option != null)

        // For example, a mandatory question with no option picked gives false, so submit is
        // disabled and shows the dimmed background.
        val isEnabled = option != null || isOptional

        viewSubmit.isEnabled = isEnabled
        viewSubmit.setBackgroundResource(if (isEnabled) R.drawable.bg_submit else R.drawable.bg_round_dimmed)
    }

    private fun onHideValue() {
        // All three views move down by the input row's height, not their own, so they slide out
        // together.
        viewInput.animate().translationY(viewInput.height.toFloat()).start()
        viewSubmit.animate().translationY(viewInput.height.toFloat()).start()
        viewProgress.animate().translationY(viewInput.height.toFloat()).start()
    }

    private class Adapter(
        private val onOptionSelected: (ResponseOption) -> Unit
    ) : RecyclerView.Adapter<OptionViewHolder>() {
        private val items: MutableList<ResponseOption> = mutableListOf()

        /**
         * The diff is calculated before items is cleared because DiffCallBack reads the same list
         * object; clearing first would compare an empty old list.
         */
        fun set(values: List<ResponseOption>) {
            DiffUtil.calculateDiff(DiffCallBack(items, values)).also { result ->
                items.clear()
                items.addAll(values)
                result.dispatchUpdatesTo(this)
            }
        }

        override fun onBindViewHolder(holder: OptionViewHolder, i: Int) = holder.bind(items[i])

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): OptionViewHolder = OptionViewHolder(
            parent.inflate(R.layout.view_select_entry), onOptionSelected
        )

        override fun getItemCount(): Int = items.size

        fun isEmpty(): Boolean = items.isEmpty()

        private class DiffCallBack(
            private val old: List<ResponseOption>,
            private val newList: List<ResponseOption>
        ) : DiffUtil.Callback() {
            // Rows with the same id count as the same item and are moved or updated, not
            // recreated; full equality decides whether a row needs rebinding.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                old[oldPosition].id == newList[newPosition].id

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                old[oldPosition] == newList[newPosition]

            override fun getOldListSize(): Int = old.size
            override fun getNewListSize(): Int = newList.size
        }
    }

    private class OptionViewHolder(itemView: View, private val onClick: (ResponseOption) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val viewTitle: TextView by bindView(R.id.select_entry_view_title)

        fun bind(option: ResponseOption) {
            // The listener is set again on each bind, so a recycled holder reports the option it
            // currently shows.
            itemView.setOnClickListener { onClick(option) }
            viewTitle.setText(option.label)
        }
    }
}
