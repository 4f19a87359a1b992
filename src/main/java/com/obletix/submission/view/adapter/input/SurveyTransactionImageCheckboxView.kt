/*
 * Shows a two-column grid of image options for a survey question, as multi select for
 * IMAGE_CHECKBOX and single select for any other type, and passes the picked option ids to
 * onSubmit. bind needs the view inflated and attached to a ConstraintLayout parent. It slides the
 * header and list in from below, builds a selection model from the saved answer and config, and
 * routes every tap through that model back into setViewState. The adapter's items are the shared
 * state that the model, the scroll indicator and both submit handlers read.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.ui.getOnScrollEvents
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.WrappingRecyclerView
import com.obletix.submission.view.adapter.ImageOptionListAdapter
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.submission.view.adapter.data.OptionSelectModel
import com.obletix.submission.view.adapter.data.SingleSelectOptionModel
import com.obletix.submission.view.adapter.data.ViewState
import com.obletix.submission.view.adapter.data.getRestrictionType
import com.obletix.submission.view.helper.InterceptMoveListener
import com.obletix.submission.view.helper.setCheckboxHeader
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.common.ScrollIndicatorView
import com.obletix.ui.gone

/**
 * Single/Multi Select Image Checkbox Transaction View
 */
class SurveyTransactionImageCheckboxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    /**
     * Defaults to a no-op, so a submit before a listener is set does nothing.
     */
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    private val viewContent by bindView<WrappingRecyclerView>(R.id.survey_transaction_image_checkbox_content)

    private val viewHeader by bindView<View>(R.id.survey_transaction_image_checkbox_header)
    private val viewHeaderTitle by bindView<TextView>(R.id.survey_transaction_image_checkbox_header_title)
    private val viewOptional by bindView<View>(R.id.survey_transaction_image_checkbox_header_optional)

    private val viewSubmit by bindView<View>(R.id.survey_transaction_image_checkbox_submit)
    private val viewProgress by bindView<View>(R.id.survey_transaction_image_checkbox_progress)
    private val viewEdit by bindView<View>(R.id.survey_transaction_image_checkbox_edit)

    private val viewScrollIndicator by bindView<ScrollIndicatorView>(R.id.survey_transaction_image_checkbox_indicator)

    internal val adapter = ImageOptionListAdapter()

    /**
     * Pixel amount subtracted from the offered height in onMeasure to cap the list height;
     * resolved on first use.
     */
    private val offset by lazy { resources.getDimensionPixelSize(R.dimen.survey_image_multiple_input_content_offset) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.setNestedScrollingEnabled(false)

        val manager = GridLayoutManager(context, 2)
        viewContent.setLayoutManager(manager)
        // The RecyclerView's own size does not follow adapter changes, so option updates do not
        // relayout the grid's bounds.
        viewContent.setHasFixedSize(true)

        viewContent.addOnItemTouchListener(InterceptMoveListener())

        // Must come before setAdapter: RecyclerView throws if stable ids are changed while the
        // adapter has registered observers.
        adapter.setHasStableIds(true)
        viewContent.setAdapter(adapter)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set before the layout measures its children so the cap applies in this pass; for
        // example, 1200 px offered with an offset of 300 caps the list at 900 px.
        viewContent.setMaxHeight(MeasureSpec.getSize(heightMeasureSpec) - offset)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in layout preview. Each scroll maps to whether the last visible item is not the
        // adapter's last index. With six items, lastVisible 3 gives true and 5 gives false, so the
        // indicator is toggled only when that answer changes. The stream ends on detach and is
        // rebuilt on the next attach.
        if (isInEditMode.not()){
            viewContent.getOnScrollEvents()
                .takeUntil(detaches())
                .map { it.lastVisible != adapter.items.lastIndex }
                .distinctUntilChanged()
                .doOnNext { viewScrollIndicator.toggle(it) }
                .subscribe(RxObserver())
        }
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        // Clears progress and restarts the entry animation before the new answer is applied.
        onReset()

        viewOptional.gone(config.isMandatory)
        viewEdit.gone(editable.not())

        val optionSelectModel = getOptionSelectModel(value, config)

        // Each tap asks the model for a new state from the current items, so the grid and the
        // submit button always reflect the model.
        adapter.onOptionSelected = {
            val state = optionSelectModel.onOptionSelected(it, adapter.items)
            setViewState(state)
        }

        // Tapping a disabled option explains the limit, formatting the configured maximum count
        // into the message.
        adapter.onClickDisabled = {
            val title = context.getString(R.string.survey_checkbox_dialog_title)
            val content = context.getString(R.string.survey_checkbox_dialog_content)
                .format(config.restrictions.multiple.max)
            InputErrorDialog(context, title, content).show()
        }

        setViewState(optionSelectModel.getInitialState())

        when(config.type){
            ResponseType.IMAGE_CHECKBOX -> {
                viewHeaderTitle.setCheckboxHeader(
                    config.restrictions.multiple.getRestrictionType(), config.restrictions
                )

                viewSubmit.setOnClickListener {
                    // Disabled at once so repeated taps cannot submit twice; only a later state or
                    // bind enables it again.
                    viewSubmit.isEnabled = false
                    onSubmit(value.copy(
                        values = adapter.items
                            .filter { it.isSelected }.map { it.option.id }
                    ))
                }

            }
            else -> {
                viewHeaderTitle.setText(R.string.survey_radio_select)

                viewSubmit.setOnClickListener {
                    viewSubmit.isEnabled = false
                    // The first selected id, or null when nothing is selected.
                    onSubmit(value.copy(value = adapter.items.find { it.isSelected }?.option?.id))
                }
            }
        }
    }

    internal fun setViewState(state: ViewState){
        adapter.set(state.options)
        setSubmitState(state.isSubmitEnabled)
    }

    private fun getOptionSelectModel(answer: SubmissionAnswer, config: ResponseConfig): OptionSelectModel =
        when(config.type){
            ResponseType.IMAGE_CHECKBOX -> {
                // A missing value list is treated as no prior selection.
                MultiSelectOptionModel(answer.values ?: emptyList(), config)
            }
            else -> {
                SingleSelectOptionModel(answer.value, config)
            }
        }

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions = MeasuredContentView.ContentDimensions(
        width = viewContent.width,
        height = viewContent.height,
        top = top,
        left = left
    )

    private fun onReset(){
        viewProgress.gone()

        // Throws ClassCastException if the parent is not a ConstraintLayout. Header and list start
        // one parent height down, and onShowList animates them back to 0 so they slide up.
        viewHeader.translationY = (parent as ConstraintLayout).height.toFloat()
        viewContent.translationY = (parent as ConstraintLayout).height.toFloat()

        viewSubmit.translationY = 0F
        viewProgress.translationY = 0F

        // A new translationY animation replaces any still running on these views from an earlier
        // bind.
        viewSubmit.animate()
            .translationY(0F)
            .start()

        viewProgress.animate()
            .translationY(0F)
            .start()

        onShowList()
    }

    private fun onShowList(){
        viewHeader.animate()
            .translationY(0F)
            .start()

        viewContent.animate()
            .translationY(0F)
            .start()
    }

    private fun setSubmitState(isEnabled: Boolean){
        viewSubmit.isEnabled = isEnabled
        // The background follows the enabled flag so a disabled button also looks dimmed.
        viewSubmit.setBackgroundResource(if(isEnabled) R.drawable.bg_submit else R.drawable.bg_round_dimmed)
    }
}
