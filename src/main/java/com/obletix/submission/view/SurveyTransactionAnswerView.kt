/*
 * A survey answer row that renders one SurveyTransaction's stored answer as read-only text, chosen
 * by the question's ResponseType. bind resets the slide offsets, picks the edit or locked icon,
 * fills the two text views and calls onRender at the end. A tap on the content calls onEditClicked
 * once bound, and onShowEdit plays a timed slide that briefly reveals the edit icon. Offsets for
 * the content and icons come from two dimension resources, so the resting and revealed positions
 * are the same in every method.
 */
package com.obletix.submission.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import java.text.NumberFormat
import java.util.Locale

/**
 * Implements the row contracts for measuring its content, binding a transaction and exposing the
 * edit callback; onEditClicked does nothing until a caller sets it.
 */
class SurveyTransactionAnswerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), MeasuredContentView, TransactionBindView, TransactionEditView {

    private val viewContent: View by bindView(R.id.survey_transaction_answer_content)
    private val viewTextValue: TextView by bindView(R.id.survey_transaction_answer_text_value)
    private val viewTextValueIndented: TextView by bindView(R.id.survey_transaction_answer_text_value_indented)
    private val viewEdit: ImageView by bindView(R.id.survey_transaction_answer_edit)
    private val viewDone: ImageView by bindView(R.id.survey_transaction_answer_done)
    override var onEditClicked: (SurveyTransaction) -> Unit = {}

    private val bulletPoint = "\u2022 "

    /**
     * Built once per view and reused as the fallback text in every branch that has no usable
     * answer.
     */
    private val textSkipped: SpannableString by lazy { SpannableString(context.getString(R.string.survey_skipped)) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_answer, this, true)
    }

    /**
     * Lazy so the list is only read after inflation has created both text views; showView walks it
     * to decide which ones stay visible.
     */
    private val views: List<TextView> by lazy { listOf(viewTextValue, viewTextValueIndented) }

    /**
     * Reports the inner content's size and position rather than this frame's, so callers measure
     * what is drawn.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions = MeasuredContentView.ContentDimensions(viewContent.width, viewContent.height, viewContent.top, viewContent.left)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Until bind replaces this listener, a tap toggles the content between rest and slid-out
        // while moving the edit icon the other way.
        viewContent.setOnClickListener {
            if (viewContent.translationX == 0f) {
                viewContent.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat()).start()
                viewEdit.animate().translationX(0f).start()
            } else {
                viewContent.animate().translationX(0f).start()
                viewEdit.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()).start()
            }
        }

        viewTextValue.text = null
        viewTextValueIndented.gone()
        // Both icons start pushed out by the icon offset, hidden behind the content until an
        // animation brings them to zero.
        viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
        viewDone.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
    }

    override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
        val response = value.question.response

        // Offsets are reset on each bind so a reused view does not keep a half-finished slide from
        // an earlier transaction.
        viewContent.translationX = 0f
        viewContent.setOnClickListener { onEditClicked(value) }
        viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
        viewDone.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()

        viewEdit.setBackgroundResource(if (value.isEditable) R.drawable.bg_survey_answer_edit else R.drawable.bg_survey_answer_locked)
        viewEdit.setImageResource(if (value.isEditable) R.drawable.ic_survey_answer_edit else R.drawable.ic_survey_answer_locked)

        // With no answer the content is hidden and the when below does nothing, but onRender is
        // still called.
        viewContent.gone(value.answer == null)
        viewTextValueIndented.gone()

        when (val answer = value.answer) {
            null -> Unit
            else -> {
                when (response.type) {
                    // NONE passes no views, so both text views and the edit icon are hidden.
                    ResponseType.NONE -> showView()

                    ResponseType.ACTION,
                    ResponseType.ACTION_CANCEL,
                    ResponseType.ACTION_SUBMIT,
                    ResponseType.ACTION_ACCEPT -> {
                        showView(viewTextValue)
                        viewTextValue.text = response.hint
                    }

                    ResponseType.TEXT,
                    ResponseType.TEXTAREA -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        
                        viewTextValue.text = answer.value?.getHtmlParsedValue().or(textSkipped)
                    }

                    ResponseType.NUMERIC -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        when {
                            answer.value.isNullOrEmpty() -> viewTextValue.text = textSkipped
                            else -> {
                                try {
                                    // Stored numbers use UK formatting; show them in the device locale
                                    val currentLocale = Locale.UK
                                    // Example: "1,234.5" parses as 1234.5 and in a German device
                                    // locale prints as "1.234,5". parse reads from the start of
                                    // the string, so "12abc" shows 12; text with no leading number
                                    // throws and falls back to the raw value.
                                    viewTextValue.text = NumberFormat.getInstance().format(NumberFormat.getInstance(currentLocale).parse(answer.value.orEmpty()))
                                } catch (e: Throwable) {
                                    viewTextValue.text = answer.value?.getHtmlParsedValue().or(textSkipped)
                                }
                            }
                        }
                    }

                    ResponseType.PASSWORD -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        viewTextValue.text = answer.value?.getHtmlParsedValue().or(textSkipped)
                    }

                        ResponseType.SELECT -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

                        viewTextValue.text = answer.value?.getHtmlParsedValue().or(textSkipped)
                    }

                    ResponseType.CHECKBOX -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

                        // Empty strings are dropped first, so a list of only blanks is treated as
                        // skipped.
                        val values = (answer.values ?: emptyList()).filter { it.isNotEmpty() }
                        if (values.isNotEmpty()) {
                            val options = value.question.response.options.associate { it.id to it.label }
                            // A single value outside the options is the free-text "other" answer
                            val other = values.singleOrNull { !options.keys.contains(it) }
                            // Matched option ids become bold bulleted labels in the order the
                            // answer lists them; unknown ids are dropped here.
                            val string = Spanny(values.mapNotNull { options[it] }.joinToString("\n") { "$bulletPoint${it.getHtmlParsedValue()}" }, StyleSpan(Typeface.BOLD))
                            // Example: options a->Red and values [a, "my own"] give "• Red\n•
                            // Other:" with "my own" in the indented view; values ["my own"] alone
                            // give "Other:" and the text on the next line.
                            if (string.isNotEmpty() && other != null) {
                                viewTextValue.text = string.append("\n$bulletPoint${context.getString(R.string.survey_other)}:", StyleSpan(Typeface.BOLD))
                                viewTextValueIndented.visible()
                                viewTextValueIndented.text = other.getHtmlParsedValue()
                            } else if (other != null) {
                                viewTextValue.text = string.append("${context.getString(R.string.survey_other)}:\n", StyleSpan(Typeface.BOLD)).append(other)
                            } else {
                                viewTextValue.text = string
                            }
                        } else {
                            viewTextValue.text = textSkipped
                        }
                    }

                    ResponseType.RADIO -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

                        val options = value.question.response.options.associate { it.id to it.label }

                        when {
                            // A non-empty value that is not an option id is free text, shown after
                            // a bold Other label without HTML parsing.
                            answer.value.isNullOrEmpty().not() && options.keys.contains(answer.value).not() -> {
                                viewTextValue.text = Spanny("${context.getString(R.string.survey_other)}:\n", StyleSpan(Typeface.BOLD)).append(answer.value.orEmpty())
                            }

                            else -> viewTextValue.text = options[answer.value]?.getHtmlParsedValue().or(textSkipped)
                        }
                    }

                    ResponseType.SLIDER -> {
                        showView(viewTextValue)
                        viewTextValue.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

                        val options = value.question.response.options.associate { it.id to it.label }
                        // Only a null value shows the skipped text; a value that is not an option
                        // id shows an empty string.
                        viewTextValue.text = answer.value?.let { options[it].orEmpty().getHtmlParsedValue() } ?: textSkipped
                    }

                    else -> Logger.d("No action ${response.type} type answer")
                }
            }
        }

        onRender()
    }

    /**
     * Strips HTML tags and decodes entities, such as "&amp;" to "&", then drops any styling by
     * converting the result to a plain String.
     */
    @SuppressLint("NewApi")
    private fun String.getHtmlParsedValue(): String = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
        else -> Html.fromHtml(this).toString()
    }

    override fun onShowEdit() {
        showPanAnimation(viewEdit)
    }

    /**
     * Null or empty strings give the fallback; any other string is wrapped without spans.
     */
    private fun String?.or(value: SpannableString): SpannableString = when {
        isNullOrEmpty() -> value
        else -> SpannableString(this.toString())
    }

    /**
     * Posted so the animation starts after the view has been laid out. Content slides out while
     * the given icon slides to zero; each end action waits 300 ms and then returns both to rest.
     */
    private fun showPanAnimation(view: View) {
        viewContent.post {
            viewContent.animate()
                    .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
                    .withEndAction {
                        viewContent.animate().setStartDelay(300).translationX(0f).start()
                    }
                    .start()

            view.animate()
                    .translationX(0f)
                    .withEndAction {
                        view.animate()
                                .setStartDelay(300)
                                .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
                                .start()
                    }
                    .start()
        }
    }

    /**
     * Every text view in views that is not passed is hidden, and the edit icon is hidden only when
     * nothing is passed.
     */
    private fun showView(vararg shown: View) {
        views.forEach { it.gone(!shown.contains(it)) }
        viewEdit.gone(shown.isEmpty())
    }

}
