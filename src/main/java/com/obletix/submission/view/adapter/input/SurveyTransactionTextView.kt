/*
 * A form row for one survey answer: it sets up an edit field from a ResponseConfig, enables its
 * submit button as the text changes and passes the reformatted answer to onSubmit. bind chooses
 * allowed keys or an input type, shows the stored value converted from UK number format to the
 * device locale and wires the submit click. On submit the text is converted back to UK format. A
 * TextWatcher, added while the view is attached to a window, drives onTextChanged.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.obletix.base.ui.listener.SimpleTextChangedListener
import com.obletix.feature.hideKeyboard
import com.obletix.feature.showKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.MeasuredContentView.ContentDimensions
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseRestrictions.Numeric
import com.obletix.survey.ResponseType
import com.obletix.survey.ResponseType.NUMERIC
import com.obletix.survey.ResponseType.PASSWORD
import com.obletix.survey.ResponseType.TEXTAREA
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.isVisible
import com.obletix.ui.visible
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SurveyTransactionTextView(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs),
        MeasuredContentView,
        SurveyAnswerBindView,
        SurveySubmitBindView {

    /**
     * Receives the updated answer on each submit click. The default does nothing.
     */
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    private val viewValue: AppCompatEditText by bindView(R.id.survey_transaction_text_value)
    private val viewContent: TextInputLayout by bindView(R.id.survey_transaction_text_content)
    private val viewProgress: View by bindView(R.id.survey_transaction_text_progress)
    private val viewOptional: View by bindView(R.id.survey_transaction_text_optional)
    private val viewSubmit: View by bindView(R.id.survey_transaction_text_submit)
    private val viewEdit: View by bindView(R.id.survey_transaction_text_edit)

    /**
     * Lazy, so the same watcher instance is added on attach and removed on detach.
     */
    private val onTextChangedListener: TextWatcher by lazy {
        SimpleTextChangedListener { onTextChanged(it) }
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        // A submit click disables the field and shows the progress view, so each bind resets the
        // field, submit and progress views.
        viewValue.isEnabled = true
        viewValue.hint = config.hint
        viewEdit.gone(!editable)
        when (config.type) {
            // Numeric answers limit which characters can be typed instead of setting an input
            // type.
            NUMERIC -> viewValue.keyListener = DigitsKeyListener.getInstance(getAcceptedCharacters(config.restrictions.numeric))
            else -> viewValue.inputType = config.type.toInputType()
        }
        viewOptional.gone(config.isMandatory)
        // Runs after the optional marker's visibility is set, because onTextChanged reads that
        // visibility.
        onTextChanged(value.value ?: "")
        viewValue.setText(value.value?.parse(config))
        viewSubmit.visible()
        viewProgress.gone()

        // Until the next bind, the field stays disabled and the progress view replaces the submit
        // button.
        viewSubmit.setOnClickListener {
            viewValue.hideKeyboard()
            viewValue.isEnabled = false
            viewSubmit.invisible()
            viewProgress.visible()
            // The typed text is converted back, so in a locale using "," for decimals, "1.234,5"
            // becomes "1,234.5".
            val update = value.copy(value = viewValue.text.toString().format(config))
            onSubmit.invoke(update)
        }
        viewValue.showKeyboard()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Run once by hand so the submit state matches any text entered before the watcher was
        // added.
        onTextChangedListener.afterTextChanged(viewValue.text)
        viewValue.addTextChangedListener(onTextChangedListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewValue.removeTextChangedListener(onTextChangedListener)
    }

    override fun getContentDimensions(): ContentDimensions {
        return ContentDimensions(viewContent.width, viewContent.height, viewContent.top, viewContent.left)
    }

    internal fun onTextChanged(value: String) {
        // Blank text disables submit only when the optional marker is hidden. With the marker
        // hidden, "  " disables it. With the marker shown, "" leaves it enabled.
        val enabled = !(value.isBlank() && !viewOptional.isVisible())
        viewSubmit.isEnabled = enabled
        viewSubmit.setBackgroundResource(if (enabled) R.drawable.bg_submit else R.drawable.bg_round_dimmed)
    }

    /**
     * With a null message, no dialog is shown and the result is null.
     */
    fun error(error: String?): Unit? {
        return error?.let {
            val title = context.getString(R.string.survey_error_dialog_title)
            InputErrorDialog(context, title, error).show()
        }
    }

    private fun ResponseType.toInputType(): Int {
        return when (this) {
            TEXTAREA -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    private fun getAcceptedCharacters(numeric: Numeric): String {
        // Without a minimum, negative values are allowed
        val supportsPlusMinusSigns = numeric.min?.let { it.toFloat() < 0f } ?: true
        // Separators come from the default locale, the same locale format parses with. With 2
        // decimals, a minimum of 0 and a locale using "," for decimals and "." for grouping, the
        // result is "0123456789,.".
        val separator = DecimalFormatSymbols.getInstance()
        val symbols = "${separator.decimalSeparator}${separator.groupingSeparator}"
        val base = when {
            supportsPlusMinusSigns -> "-0123456789"
            else -> "0123456789"
        }
        return when {
            numeric.decimals > 0 -> base + symbols
            else -> base
        }
    }

    // Converts locale-formatted decimal input into UK number format
    private fun String.format(config: ResponseConfig): String {
        return when {
            config.type == NUMERIC && config.restrictions.numeric.decimals > 0 -> {
                try {
                    // If parsing fails, the error is logged and the text is submitted unchanged.
                    val number = DecimalFormat.getInstance().parse(this)
                    DecimalFormat.getInstance(Locale.UK).format(number)
                } catch (error: Throwable) {
                    Logger.e(error)
                    this
                }
            }
            else -> this
        }
    }

    // Converts a UK-formatted decimal value into the default locale format
    private fun String.parse(config: ResponseConfig): String {
        return when {
            config.type == NUMERIC && config.restrictions.numeric.decimals > 0 -> {
                try {
                    // The stored value is read as UK format. If parsing fails, the error is logged
                    // and the raw value is shown instead.
                    val number = DecimalFormat.getInstance(Locale.UK).parse(this)
                    DecimalFormat.getInstance().format(number)
                } catch (error: Throwable) {
                    Logger.e(error)
                    this
                }
            }
            else -> this
        }
    }
}
