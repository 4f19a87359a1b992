/*
 * Renders a survey transaction's barcode answer in one of three forms: the skipped-answer text, a
 * drawn barcode, or an image loaded through Glide. bind chooses the form from the answer's
 * content, resets the slide positions of the content and edit icon, and calls onRender once the
 * chosen form is ready, after a delay for images. Tapping the bound content hands the transaction
 * to onEditClicked, while onShowEdit plays a pan that briefly reveals the edit icon and slides
 * back. showView keeps one chosen group of value views visible and hides the rest.
 */
package com.obletix.submission.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.submission.view.helper.OnMediaLoadedListener
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.media.BarcodeView

class SurveyTransactionBarcodeAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), MeasuredContentView, TransactionBindView, TransactionEditView {

    private val viewContent: View by bindView(R.id.survey_transaction_barcode_answer_content)
    private val viewTextValue: TextView by bindView(R.id.survey_transaction_barcode_answer_text_value)
    private val viewImageValue: ImageView by bindView(R.id.survey_transaction_barcode_answer_image_value)
    private val viewBarcodeValue: BarcodeView by bindView(R.id.survey_transaction_barcode_answer_barcode)
    private val viewEdit: ImageView by bindView(R.id.survey_transaction_barcode_answer_edit)
    private val viewDone: ImageView by bindView(R.id.survey_transaction_barcode_answer_done)
    private val viewMediaProgress: ProgressBar by bindView(R.id.survey_transaction_barcode_answer_media_loading)

    /**
     * Built lazily, so the corner radius is read from resources on the first image load; the
     * placeholder drawable covers the wait and the error drawable covers a failed Glide load.
     */
    private val onMediaLoadOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.deco_media_load_placeholder)
            .error(R.drawable.deco_media_load_error)
            .transform(RoundedCorners(cornerRadius))
    }
    private val textSkipped: SpannableString by lazy { textSkippedFor(context) }
    private val cornerRadius: Int by lazy {
        context.resources.getDimensionPixelSize(
            R.dimen.survey_transaction_image_corner_radius
        )
    }

    private val views: List<View> by lazy {
        listOf(viewTextValue, viewImageValue, viewMediaProgress, viewBarcodeValue)
    }

    /**
     * Set by the owner; bind wires taps on the content to this callback with the bound
     * transaction.
     */
    override var onEditClicked: (SurveyTransaction) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_barcode_answer, this, true)

        // Toggles between the resting state and a shifted state that exposes the edit icon; bind
        // replaces this listener, so the toggle applies only before the first bind.
        viewContent.setOnClickListener {
            if (viewContent.translationX == 0f) {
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

        viewMediaProgress.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.progress_typing_dots)
    }

    override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
        val config = value.question.response

        // Each bind restores the resting positions, with content at 0 and the edit icon pushed out
        // by the icon translation, whatever a previous pan or toggle left behind.
        viewContent.translationX = 0f
        viewContent.setOnClickListener { onEditClicked(value) }
        viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()

        // Background and icon both follow isEditable, giving a locked look when the answer cannot
        // be changed.
        viewEdit.setBackgroundResource(
            if (value.isEditable) R.drawable.bg_survey_answer_edit
            else R.drawable.bg_survey_answer_locked
        )
        viewEdit.setImageResource(
            if (value.isEditable) R.drawable.ic_survey_answer_edit
            else R.drawable.ic_survey_answer_locked
        )

        // A null answer hides the content, and the elvis below calls onRender at once because
        // nothing needs loading.
        viewContent.gone(value.answer == null)
        value.answer?.let {
            when (config.type) {
                ResponseType.BARCODE -> when {
                    // Checked first, so an answer for which isEmpty is true shows the skipped text
                    // even if it still carries a format or value.
                    it.isEmpty() -> {
                        showView(viewTextValue)
                        viewTextValue.text = textSkipped
                        onRender()
                    }
                    // A barcode is drawn only when both format and value are non-empty; for
                    // example, a format with a null value falls through to the image branch.
                    !it.format.isNullOrEmpty() && !it.value.isNullOrEmpty() -> {
                        showView(viewBarcodeValue)
                        viewBarcodeValue.render(Barcode(it.format.toBarcodeType(), it.value.orEmpty()))
                        onRender()
                    }
                    else -> {
                        // The progress bar shows beside the image until the load callback, which
                        // calls showView with the image alone to hide it.
                        showView(viewImageValue, viewMediaProgress)
                        Glide.with(this)
                            .load(it.getDisplayImage())
                            .apply(onMediaLoadOptions)
                            .listener(
                                OnMediaLoadedListener({
                                    showView(viewImageValue)
                                    postDelayed({ onRender() }, 600) //add a little delay for smooth animation
                                })
                            )
                            .into(viewImageValue)
                    }
                }
                else -> Logger.d("No action ${config.type} type answer")
            }
        } ?: onRender()
    }

    override fun onShowEdit() {
        showPanAnimation(viewEdit)
    }

    /*
     * MeasuredContentView
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions =
        MeasuredContentView.ContentDimensions(
            width = viewContent.width,
            height = viewContent.height,
            top = viewContent.top,
            left = viewContent.left
        )

    /*
     * Private
     */
    private fun showPanAnimation(editView: View) {
        // Posted so the animation starts after layout; the content slides right by the content
        // translation while the edit icon slides to 0, then each end action waits 300 ms before
        // reversing, ending in the same resting state bind sets.
        viewContent.post {
            viewContent.animate()
                .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
                .withEndAction {
                    viewContent.animate()
                        .setStartDelay(300)
                        .translationX(0f)
                        .start()
                }
                .start()

            editView.animate()
                .translationX(0f)
                .withEndAction {
                    editView.animate()
                        .setStartDelay(300)
                        .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
                        .start()
                }
                .start()
        }
    }

    private fun showView(vararg shown: View) {
        // For example, showView(viewImageValue, viewMediaProgress) keeps the image and progress
        // bar visible and sets the text and barcode views gone.
        views.forEach { it.gone(!shown.contains(it)) }
        viewEdit.gone(views.isEmpty())
    }

    /**
     * Matches the format string against each BarcodeType's value; a string that matches none falls
     * back to UNKNOWN.
     */
    private fun String?.toBarcodeType(): BarcodeType =
        BarcodeType.values().firstOrNull { it.value == this } ?: BarcodeType.UNKNOWN
}
