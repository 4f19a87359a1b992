/*
 * Presents a survey question as a seek bar where the user picks one option, with a text label for
 * each visible option and a tick for every option. bind sets everything up: it shows the skip link
 * for optional questions, gives the bar 100 steps per option, rebuilds the labels and ticks, then
 * moves the thumb to the saved answer or the config default. Both the initial selection and every
 * slider move go through onSliderProgressSelect. That method recolors the matching label and
 * rewires the submit button through setSubmitState, so a submit click sends the most recently
 * selected option id.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.helper.SliderListener
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionSliderView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    override var onSubmit: (SubmissionAnswer) -> Unit = {}
    /**
     * Reports the size and top-left position of the marker row only, not of the whole view.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions =
        MeasuredContentView.ContentDimensions(viewMarkers.width, viewMarkers.height, viewMarkers.top, viewMarkers.left)

    private val viewLabels by bindView<LinearLayout>(R.id.survey_transaction_slider_labels)
    private val viewMarkers by bindView<LinearLayout>(R.id.survey_transaction_slider_markers)
    private val viewSeekBar by bindView<SeekBar>(R.id.survey_transaction_slider_seekbar)

    private val viewSubmit by bindView<ImageView>(R.id.survey_transaction_slider_submit)
    private val viewSkip by bindView<TextView>(R.id.survey_transaction_slider_skip)
    private val viewOptional by bindView<View>(R.id.survey_transaction_slider_header_optional)
    private val viewOEditing by bindView<View>(R.id.survey_transaction_slider_edit)

    // Middle cells are twice as wide as the edge cells so that the ticks end up evenly spaced
    private val middleViewParams by lazy {
        // The same params instance is assigned to every middle label and marker, and the edge
        // instance to both edges, rather than creating one per child.
        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f)
    }
    private val edgeViewParams by lazy {
        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }

    private val colorLabelSelected by lazy {
        ContextCompat.getColor(context, R.color.colorAction)
    }
    private val colorLabelNotSelected by lazy {
        ContextCompat.getColor(context, R.color.colorTextPrimary)
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditable: Boolean) {
        viewOptional.gone(config.isMandatory)
        viewSkip.gone(config.isMandatory)
        viewSkip.paintFlags = viewSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Skip submits the answer passed to this bind call with its value cleared, whatever the
        // slider shows.
        viewSkip.setOnClickListener { onSubmit(value.copy(value = null)) }

        viewOEditing.gone(!isEditable)
        val optionsCount = config.options.count()
        // Each option covers 100 progress steps of the seek bar
        viewSeekBar.max = (optionsCount - 1) * 100
        viewSeekBar.setOnSeekBarChangeListener(
            SliderListener {
                onSliderProgressSelect(value, config.options[it / 100])
            }
        )
        setupSeekBarLabels(config)
        setupSeekBarMarkers(optionsCount)

        // A saved answer value takes precedence over the configured default.
        val currentValue = value.value ?: config.optionsRestrictions.default
        val index = config.options.indexOfFirst { it.id == currentValue }
        if (index >= 0) {
            viewSeekBar.progress = index * 100
            // A mandatory, non-editable question shows its preselected option with submit
            // disabled.
            val shouldEnableSubmit = !config.isMandatory || isEditable
            onSliderProgressSelect(value, config.options[index], shouldEnableSubmit)
        } else {
            viewSeekBar.progress = 0
            // When no option matches, submit is enabled only for optional questions, and clicking
            // it sends the answer unchanged.
            setSubmitState(!config.isMandatory, value)
        }
    }

    /**
     * enabled defaults to true, so any slider move enables submit and binds it to the newly chosen
     * option id.
     */
    private fun onSliderProgressSelect(answer: SubmissionAnswer, option: ResponseOption, enabled: Boolean = true) {
        for (i in 0 until viewLabels.childCount) {
            val child = viewLabels.getChildAt(i)
            // Labels are matched by text, not by position, so options that share a label are
            // highlighted together.
            if (child is TextView) {
                child.setTextColor(
                    if (child.text != option.label) colorLabelNotSelected
                    else colorLabelSelected
                )
            }
        }
        setSubmitState(enabled, answer.copy(value = option.id))
    }

    private fun setupSeekBarLabels(config: ResponseConfig) {
        viewLabels.removeAllViews()

        val visibleOptions = config.optionsRestrictions.visible
        // An empty visible list means every option gets a label. The ticks are always built from
        // all options, so there can be fewer labels than ticks.
        val options = config.options.filter {
            visibleOptions.isEmpty() || visibleOptions.contains(it.id)
        }

        options.mapIndexed { index, option ->
            getLabelView(
                index, options.count(), option.label
            )
        }.forEach {
            viewLabels.addView(it)
        }
    }

    private fun getLabelView(index: Int, count: Int, label: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_slider_label, viewLabels, false) as TextView
        // With a single option, index 0 fails the first branch and matches the second, so the lone
        // label is end-aligned with edge params.
        when {
            index == 0 && count > 1 -> {
                view.gravity = Gravity.START
                view.layoutParams = edgeViewParams
            }
            index == count - 1 -> {
                view.gravity = Gravity.END
                view.layoutParams = edgeViewParams
            }
            else -> {
                view.gravity = Gravity.CENTER
                view.layoutParams = middleViewParams
            }
        }
        view.text = label
        return view
    }

    /**
     * Adds one tick per option, with no visibility filtering, so each tick lines up with a
     * multiple of 100 on the bar.
     */
    private fun setupSeekBarMarkers(optionsCount: Int) {
        viewMarkers.removeAllViews()
        for (i in 0 until optionsCount) {
            viewMarkers.addView(createMarkerView(i, optionsCount))
        }
    }

    private fun createMarkerView(index: Int, count: Int): View {
        val view = inflateMarkerView()
        val viewTick = view.findViewById<View>(R.id.view_slider_marker_tick)
        // Middle ticks keep whatever gravity the inflated layout gives them. A single tick falls
        // into the end-aligned case, like a single label.
        when {
            index == 0 && count > 1 -> {
                (viewTick.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START
                view.layoutParams = edgeViewParams
            }
            else -> {
                if (index == count - 1) {
                    (viewTick.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END
                    view.layoutParams = edgeViewParams
                } else {
                    view.layoutParams = middleViewParams
                }
            }
        }
        return view
    }

    /**
     * Returns null without showing anything when message is null. Otherwise it shows the error
     * dialog and returns Unit, which lets callers chain the result with ?. or ?:.
     */
    fun error(message: String?): Unit? {
        if (message == null) return null
        InputErrorDialog(context, context.getString(R.string.survey_error_dialog_title), message).show()
        return Unit
    }

    private fun inflateMarkerView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_slider_marker, viewMarkers, false)
        view.layoutParams = middleViewParams
        return view
    }

    private fun setSubmitState(enabled: Boolean, answer: SubmissionAnswer) {
        viewSubmit.isEnabled = enabled
        viewSubmit.setBackgroundResource(
            if (enabled) R.drawable.bg_submit
            else R.drawable.bg_round_dimmed
        )
        // Disabling also clears the click listener, so a disabled button cannot submit an answer
        // captured earlier.
        if (enabled) viewSubmit.setOnClickListener { onSubmit(answer) }
        else viewSubmit.setOnClickListener(null)
    }
}
