/*
 * Shows the image answer of a survey transaction as a grid of option labels, with a content row
 * that can slide aside to reveal an edit or lock icon. The layout is inflated in init before any
 * bound view is read. bind turns the stored option ids into labels, sets the grid's column count
 * from how many there are, and passes them to the adapter. onShowEdit plays a short hint that
 * slides the row out and back again.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.ImageAnswerListAdapter
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionImageCheckboxAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), MeasuredContentView, TransactionBindView, TransactionEditView {

    private val viewContent: View by bindView(R.id.survey_transaction_image_checkbox_answer_content)
    private val viewSkipped: View by bindView(R.id.survey_transaction_answer_skipped)
    private val viewValue: WrappingRecyclerView by bindView(R.id.survey_transaction_image_checkbox_answer)
    private val viewEdit: ImageView by bindView(R.id.survey_transaction_image_checkbox_answer_edit)
    private val viewDone: ImageView by bindView(R.id.survey_transaction_image_checkbox_answer_done)

    /**
     * Upper limit for grid columns; the grid starts with this many and updateColumnsCount only
     * lowers it.
     */
    internal val maxSpan = 3
    private val minSpan = 1

    override var onEditClicked: (SurveyTransaction) -> Unit = { }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, maxSpan)
    }
    private val adapter = ImageAnswerListAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_image_checkbox_answer, this, true)
        // Tapping the row toggles it: at rest it slides right and the icon slides to 0; otherwise
        // both go back. bind replaces this listener, so the toggle only works before the first
        // bind.
        viewContent.setOnClickListener {
            if(viewContent.translationX == 0f) {
                viewContent.animate()
                    .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
                    .start()
                viewEdit.animate()
                    .translationX(0f)
                    .start()
            } else {
                viewContent.animate()
                    .translationX(0f)
                    .start()
                viewEdit.animate()
                    .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
                    .start()
            }
        }
        viewValue.adapter = adapter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set after inflation finishes, while the adapter was already attached in init.
        viewValue.layoutManager = layoutManager
    }

    override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
        adapter.onItemClick = { onEditClicked(value) }
        // Clears any slide left by an earlier bind or by the hint animation, and parks the icon
        // off to the side.
        viewContent.translationX = 0f
        viewContent.setOnClickListener { onEditClicked(value) }
        // With no answer the row is hidden and the let block below is skipped, so the adapter
        // keeps whatever items it held before.
        viewContent.gone(value.answer == null)
        viewValue.setOnClickListener { onEditClicked(value) }
        viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
        viewEdit.setBackgroundResource(if (value.isEditable) R.drawable.bg_survey_answer_edit else R.drawable.bg_survey_answer_locked)
        viewEdit.setImageResource(if (value.isEditable) R.drawable.ic_survey_answer_edit else R.drawable.ic_survey_answer_locked)

        val question = value.question
        val options = question.response.options
        // Maps option id to label; if ids repeat, the last label wins.
        val optionsMap = options
            .fold(mutableMapOf<String, String>()) { acc, next ->
                acc[next.id] = next.label
                acc
            }
        value.answer?.let { answer ->
            val values = when (question.response.type) {
                // Checkbox answers drop blank ids and ids that match no option.
                ResponseType.IMAGE_CHECKBOX -> answer.values.orEmpty()
                    .filter { it.isNotEmpty() }
                    .filter { optionsMap.containsKey(it) }
                // A radio answer is one value. Only a blank value is dropped, so an id that
                // matches no option becomes an empty label at the adapter.
                ResponseType.IMAGE_RADIO -> listOf(answer.value.orEmpty())
                    .filter { it.isNotEmpty() }
                else -> emptyList()
            }
            // The skipped marker shows only when no value survives the filtering.
            viewSkipped.gone(values.isNotEmpty())
            updateColumnsCount(values.size)
            adapter.set(values.map { optionsMap[it].orEmpty() })
        }
        // Called after every bind, whether or not there is an answer.
        onRender()
    }

    /**
     * Keeps columns between minSpan and maxSpan, for example 0 values give 1 column, 2 give 2 and
     * 5 give 3.
     */
    private fun updateColumnsCount(count: Int) {
        layoutManager.spanCount = when {
            count < minSpan -> minSpan
            count >= maxSpan -> maxSpan
            else -> count
        }
    }

    override fun onShowEdit() {
        viewEdit.showPanAnimation()
    }

    /**
     * Reports the content row's size and its offset inside this view, not its slid position.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            width = viewContent.width,
            height = viewContent.height,
            top = viewContent.top,
            left = viewContent.left
        )
    }

    /**
     * The receiver is the edit icon. Posting waits until the views are laid out. Row and icon swap
     * positions, then each returns after a 300 ms delay.
     */
    private fun View.showPanAnimation() {
        viewContent.post {
            viewContent.animate()
                .translationX(this@SurveyTransactionImageCheckboxAnswerView.resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
                .withEndAction {
                    viewContent.animate()
                        .setStartDelay(300L)
                        .translationX(0f)
                        .start()
                }
                .start()

            this.animate()
                .translationX(0f)
                .withEndAction {
                    this.animate()
                        .setStartDelay(300L)
                        .translationX(this@SurveyTransactionImageCheckboxAnswerView.resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
                        .start()
                }
                .start()
        }
    }
}
