/*
 * A survey answer view that shows a list of options and lets the user pick one or several, type a
 * free "other" value, and submit the chosen ids. bind resets the view and picks a
 * MultiSelectOptionModel or a SingleSelectOptionModel from config.type. It then routes each
 * adapter callback and button tap through that model, and every ViewState the model returns is
 * applied by setViewState. The option list and the "other" input panel take turns on screen:
 * showOtherInput hides the list and fades the header out, and showContentList reverses this. The
 * streams set up on attach end when the view detaches.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.obletix.feature.hideKeyboard
import com.obletix.feature.showKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.OptionListAdapter
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.submission.view.adapter.data.OptionSelectModel
import com.obletix.submission.view.adapter.data.SingleSelectOptionModel
import com.obletix.submission.view.adapter.data.ViewState
import com.obletix.submission.view.adapter.data.getRestrictionType
import com.obletix.submission.view.helper.InterceptMoveListener
import com.obletix.submission.view.helper.RecyclerViewHelper
import com.obletix.submission.view.helper.RecyclerViewPostScrollObservable
import com.obletix.submission.view.helper.setCheckboxHeader
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.common.ScrollIndicatorView
import com.obletix.ui.gone
import com.obletix.ui.visible

class SurveyTransactionCheckboxView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    MeasuredContentView,
    SurveyAnswerBindView,
    SurveySubmitBindView {

    /**
     * Starts as a no-op. A submit tap calls it with a copy of the bound answer, then disables
     * submit and shows progress; these stay until the next bind runs onReset.
     */
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    private val viewContent by bindView<RecyclerView>(R.id.survey_transaction_checkbox_content)
    private val viewHeader by bindView<View>(R.id.survey_transaction_checkbox_header)
    private val viewHeaderTitle by bindView<TextView>(R.id.survey_transaction_checkbox_header_title)
    private val viewHeaderOptional by bindView<View>(R.id.survey_transaction_checkbox_header_optional)
    private val viewCloseOther by bindView<TextView>(R.id.survey_transaction_checkbox_other_close)
    private val viewOtherValue by bindView<AppCompatEditText>(R.id.survey_transaction_checkbox_other_value)
    private val viewOtherConfirm by bindView<View>(R.id.survey_transaction_checkbox_other_confirm)
    private val viewSubmit by bindView<View>(R.id.survey_transaction_checkbox_submit)
    private val viewProgress by bindView<View>(R.id.survey_transaction_checkbox_progress)
    private val viewEdit by bindView<View>(R.id.survey_transaction_checkbox_edit)
    private val viewScrollIndicator by bindView<ScrollIndicatorView>(R.id.survey_transaction_checkbox_indicator)
    private val otherGroup by bindView<Group>(R.id.survey_transaction_checkbox_other_group)

    private val adapter = OptionListAdapter()
    /**
     * It is lazy so the helper is built on first use from the scroll stream, after the views are
     * bound.
     */
    private val helper = lazy { RecyclerViewHelper(viewContent) }

    /**
     * The list turns off auto-measure and nested scrolling and keeps a fixed size, so its size
     * comes from this layout and not from its items.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val manager = LinearLayoutManager(context).apply {
            isAutoMeasureEnabled = false
        }
        viewContent.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addOnItemTouchListener(InterceptMoveListener())
            adapter = this@SurveyTransactionCheckboxView.adapter
            layoutManager = manager
        }
    }

    /**
     * Top and left are the list's position inside this layout, not on the screen.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions =
        MeasuredContentView.ContentDimensions(
            viewContent.width,
            viewContent.height,
            viewContent.top,
            viewContent.left
        )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview. Each stream ends on detach through
        // takeUntil(detaches()), and attaching again builds new ones. distinctUntilChanged toggles
        // the indicator only when the value changes: with 5 items, lastIndex is 4, so a last
        // visible position of 2 gives true and 4 gives false.
        if (!isInEditMode) {
            // Show the scroll indicator while the last option is not visible
            RecyclerViewPostScrollObservable(viewContent)
                .takeUntil(detaches())
                .map { helper.value.getLastVisibleItem().position != adapter.items.lastIndex }
                .distinctUntilChanged()
                .doOnNext(viewScrollIndicator::toggle)
                .subscribe(RxObserver())

            // A null or empty editable disables confirm and dims it; any text at all enables it.
            viewOtherValue.afterTextChangeEvents()
                .takeUntil(detaches())
                .doOnNext {
                    viewOtherConfirm.run {
                        val hasValue = !it.editable.isNullOrEmpty()
                        isEnabled = hasValue
                        setBackgroundResource(
                            when (hasValue) {
                                true -> R.drawable.bg_round_submit_blue
                                else -> R.drawable.bg_round_dimmed
                            }
                        )
                    }
                }
                .subscribe(RxObserver())
        }
    }

    /**
     * onReset runs first, so progress, the other panel and the enabled buttons from an earlier
     * binding are cleared. Each callback and click listener is assigned anew, which replaces the
     * ones from the last bind.
     */
    override fun bind(
        value: SubmissionAnswer,
        config: ResponseConfig,
        canEdit: Boolean
    ) {
        onReset()

        viewHeaderOptional.gone(config.isMandatory)
        viewEdit.gone(!canEdit)

        val optionSelectModel = value.getOptionSelectModel(config)

        // setViewState posts its work, so the initial options reach the adapter on a later
        // main-thread pass, not within bind.
        setViewState(optionSelectModel.getInitialState())

        // The model gets the tapped option together with the adapter's current items and returns
        // the next full state.
        adapter.onOptionSelected = {
            setViewState(
                optionSelectModel.onOptionSelected(it, adapter.items)
            )
        }

        adapter.onOtherSelected = {
            setViewState(
                optionSelectModel.onOtherOptionSelected(
                    it.isSelected,
                    adapter.items
                )
            )
        }

        // The text is formatted with the maximum number of selections from
        // config.restrictions.multiple.
        adapter.onClickDisabled = {
            InputErrorDialog(
                context,
                context.getString(R.string.survey_checkbox_dialog_title),
                String.format(
                    context.getString(R.string.survey_checkbox_dialog_content),
                    config.restrictions.multiple.max
                )
            ).show()
        }

        // showContentList runs at once, while the model's state is applied later through post. A
        // returned state with isOpenOther set would therefore open the input again afterwards.
        viewOtherConfirm.setOnClickListener {
            hideKeyboard(this)
            setViewState(
                optionSelectModel.onOtherValue(
                    viewOtherValue.text.toString(),
                    adapter.items
                )
            )
            showContentList()
        }

        viewCloseOther.run {
            // A blank label, whether empty or only whitespace, falls back to the default "other"
            // string.
            text = when (config.otherLabel.isNotBlank()) {
                true -> config.otherLabel
                else -> resources.getString(R.string.survey_other)
            }

            // Closing the panel tells the model that "other" is deselected, so any pending other
            // choice is dropped.
            setOnClickListener {
                hideKeyboard(this@SurveyTransactionCheckboxView)
                setViewState(
                    optionSelectModel.onOtherOptionSelected(
                        false,
                        adapter.items
                    )
                )
                showContentList()
            }
        }

        // Only CHECKBOX is treated as multi-select; every other type uses the single-select title
        // and submit.
        when (config.type) {
            ResponseType.CHECKBOX -> {
                viewHeaderTitle.setCheckboxHeader(
                    config.restrictions.multiple.getRestrictionType(),
                    config.restrictions
                )
                viewSubmit.setOnClickListener { multiSelectOnSubmit(value) }
            }
            else -> {
                viewHeaderTitle.setText(R.string.survey_radio_select)
                viewSubmit.setOnClickListener { singleSelectOnSubmit(value) }
            }
        }
    }

    private fun setViewState(state: ViewState) {
        // post queues the update on the view's message queue. Several calls run in the order they
        // were made.
        post {
            adapter.submitList(state.options)
            setSubmitState(state.isSubmitEnabled)
            if (state.isOpenOther) showOtherInput()
        }
    }

    private fun SubmissionAnswer.getOptionSelectModel(config: ResponseConfig): OptionSelectModel =
        when (config.type) {
            // orEmpty turns a null values list into an empty one.
            ResponseType.CHECKBOX -> MultiSelectOptionModel(values.orEmpty(), config)
            else -> SingleSelectOptionModel(value, config)
        }

    private fun onReset() {
        viewProgress.gone()
        otherGroup.gone()
        // Alpha goes back to 1 here because showOtherInput may have faded these views to 0.
        viewHeader.animate().alpha(1f).start()
        viewEdit.animate().alpha(1f).start()
        viewContent.visible()
        viewOtherConfirm.isEnabled = false
        viewSubmit.isEnabled = false
    }

    private fun showOtherInput() {
        otherGroup.visible()
        viewHeader.animate().alpha(0f).start()
        viewEdit.animate().alpha(0f).start()
        viewContent.gone()
        viewOtherValue.showKeyboard()
    }

    private fun showContentList() {
        otherGroup.gone()
        viewHeader.animate().alpha(1f).start()
        viewEdit.animate().alpha(1f).start()
        viewContent.visible()
    }

    private fun singleSelectOnSubmit(answer: SubmissionAnswer) {
        viewProgress.visible()
        viewSubmit.isEnabled = false
        // Submits the id of the first selected item in list order, or null when nothing is
        // selected.
        onSubmit(answer.copy(value = adapter.items.firstOrNull { it.isSelected }?.id))
    }

    private fun multiSelectOnSubmit(answer: SubmissionAnswer) {
        viewProgress.visible()
        viewSubmit.isEnabled = false
        // Submits the ids of all selected items in list order, or an empty list when none are
        // selected.
        onSubmit(answer.copy(values = adapter.items.filter { it.isSelected }.map { it.id }))
    }

    private fun setSubmitState(isEnabled: Boolean) {
        viewSubmit.isEnabled = isEnabled
        // The background always follows the enabled flag: bg_submit when on, the dimmed shape when
        // off.
        viewSubmit.setBackgroundResource(
            if (isEnabled) R.drawable.bg_submit else R.drawable.bg_round_dimmed
        )
    }
}
