/*
 * Renders one survey question as a message bubble. bind picks the visible child views from the
 * question type and the loading flag. It then either renders right away or, while loading, shows a
 * typing indicator and posts a delayed render. A renderGeneration counter, shared by bind and
 * every posted callback, turns a delayed render from an earlier bind into a no-op. Images and
 * charts load through Glide, and its completion listener hides the progress view before running
 * the caller's onRender.
 */
package com.obletix.submission.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.media.MediaImage
import com.obletix.submission.view.helper.OnMediaLoadedListener
import com.obletix.survey.QuestionType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.visible

import java.util.regex.Pattern

import kotlin.math.min

class SurveyTransactionQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    FrameLayout(context, attrs) {

    /**
     * These defaults only log. onUrlClicked is read when an HTML label is rendered and stored in
     * each link span, so reassigning it later does not change links already shown.
     */
    var onUrlClicked: (String) -> Unit = { str -> Logger.d("On URL clicked: $str") }
    var onMediaClicked: () -> Unit = { Logger.d("On media clicked") }
    var onChartClicked: () -> Unit = { Logger.d("On chart clicked") }

    private val viewContent: View by bindView(R.id.survey_transaction_question_content)
    private val viewAvatar: View by bindView(R.id.survey_transaction_question_avatar)
    private val viewValue: TextView by bindView(R.id.survey_transaction_question_value)
    private val viewImage: ImageView by bindView(R.id.survey_transaction_question_image)
    private val viewProgress: TypingView by bindView(R.id.survey_transaction_question_progress)
    private val viewPlay: ImageView by bindView(R.id.survey_transaction_question_video_play)
    private val viewAlternative: View by bindView(R.id.survey_transaction_question_alternative)
    private val viewChart: ImageView by bindView(R.id.survey_transaction_question_chart)
    /**
     * Resolved on first use, which is the first image render.
     */
    private val cornerRadius: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius) }
    private val onMediaLoadOptions: RequestOptions by lazy { mediaLoadOptionsDefault() }
    /**
     * Incremented by every bind. Delayed renders capture the value and return early if it has
     * changed. For example, bind A gets generation 1 and posts a 1000 ms render. If bind B runs
     * 200 ms later, the counter becomes 2, so A's callback sees 1 != 2 and does nothing.
     */
    private var renderGeneration = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_question, this, true)
    }

    /**
     * Listeners are set on attach, so the callbacks read at click time are whatever onMediaClicked
     * and onChartClicked hold then.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.viewImage.setOnClickListener { onMediaClicked() }
        this.viewPlay.setOnClickListener { onMediaClicked() }
        this.viewChart.setOnClickListener { onChartClicked() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.viewImage.setOnClickListener(null)
        this.viewChart.setOnClickListener(null)
    }

    fun bind(
        value: SurveyTransaction,
        isLoading: Boolean,
        isIncoming: Boolean = true,
        onRender: () -> Unit = { Logger.d("On render") }
    ) {
        // Captured before anything is posted, so every callback from this bind compares against
        // the same value.
        val generation = ++renderGeneration
        // Cancels Glide loads still pending from a previous bind, so an old image cannot land in a
        // view that has been rebound.
        Glide.with(context).clear(this.viewImage)
        Glide.with(context).clear(this.viewChart)
        this.viewAvatar.invisible(!isIncoming)
        this.viewContent.setBackgroundResource(if (isIncoming) R.drawable.bg_question_bubble else R.drawable.bg_question_bubble_alt)

        // Per type, TEXT and HTML show the value. CHART shows the value, the alternative view and
        // the chart. IMAGE shows the image, and VIDEO shows the image plus the play button. While
        // loading, every one of these is hidden, and only the progress view is shown below.
        this.viewValue.gone(
            isLoading || !listOf(
                QuestionType.TEXT,
                QuestionType.HTML,
                QuestionType.CHART
            ).contains(value.question.type)
        )
        this.viewImage.gone(
            isLoading || !listOf(
                QuestionType.IMAGE,
                QuestionType.VIDEO
            ).contains(value.question.type)
        )
        this.viewPlay.gone(isLoading || value.question.type != QuestionType.VIDEO)
        this.viewAlternative.gone(isLoading || !listOf(QuestionType.CHART).contains(value.question.type))
        this.viewChart.gone(isLoading || !listOf(QuestionType.CHART).contains(value.question.type))

        when {
            isLoading -> {
                this.viewProgress.visible()
                this.viewProgress.startAnimation()
                when (value.question.type) {
                    QuestionType.TEXT -> {
                        // Text and HTML call onRender before filling the text, while image and
                        // chart call it only after Glide finishes.
                        postDelayed({
                            if (generation != renderGeneration) return@postDelayed
                            onRender()
                            onRenderTextQuestion(value.question)
                        }, getRenderTime(value.question.label))
                    }
                    QuestionType.HTML -> {
                        postDelayed({
                            if (generation != renderGeneration) return@postDelayed
                            onRender()
                            onRenderHtmlQuestion(value.question)
                        }, getRenderTime(value.question.label))
                    }
                    QuestionType.IMAGE -> {
                        // Media waits a fixed 600 ms instead of a delay based on word count.
                        postDelayed({
                            if (generation != renderGeneration) return@postDelayed
                            onRenderImageQuestion(value.question) { onRender() }
                        }, 600L)
                    }
                    QuestionType.VIDEO -> {
                        postDelayed({
                            if (generation != renderGeneration) return@postDelayed
                            onRenderVideoQuestion { onRender() }
                        }, 600L)
                    }
                    QuestionType.CHART -> {
                        postDelayed({
                            if (generation != renderGeneration) return@postDelayed
                            onRenderChartQuestion(value.question, value.image) { onRender() }
                        }, getRenderTime(value.question.label))
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // On this path the caller's onRender is never passed on, so it runs only for a
                // bind with isLoading true.
                when (value.question.type) {
                    QuestionType.TEXT -> onRenderTextQuestion(value.question)
                    QuestionType.HTML -> onRenderHtmlQuestion(value.question)
                    QuestionType.IMAGE -> onRenderImageQuestion(value.question)
                    QuestionType.VIDEO -> onRenderVideoQuestion()
                    QuestionType.CHART -> onRenderChartQuestion(value.question, value.image)
                    else -> {
                    }
                }
            }
        }
    }

    private fun onRenderTextQuestion(question: SurveyQuestion) {
        this.viewProgress.gone()
        this.viewProgress.stopAnimation()
        this.viewValue.visible()
        this.viewValue.text = question.label
    }

    private fun onRenderHtmlQuestion(question: SurveyQuestion) {
        this.viewProgress.gone()
        this.viewProgress.stopAnimation()
        this.viewValue.visible()
        // The HTML result is wrapped in a SpannableStringBuilder so its spans and trailing text
        // can be edited in place.
        val text = SpannableStringBuilder.valueOf(HtmlCompat.fromHtml(question.label, 0))
        text.getSpans(0, text.length, URLSpan::class.java)
            .forEach {
                // Each URLSpan is swapped for a QuestionUrlSpan over the same start and end, so
                // the link text is unchanged but taps go to onUrlClicked.
                val start = text.getSpanStart(it)
                val end = text.getSpanEnd(it)
                text.removeSpan(it)
                text.setSpan(
                    QuestionUrlSpan(
                        it.url,
                        onUrlClicked
                    ), start, end, 0
                )
            }
        // Strips trailing newlines from the converted HTML. For example, with "Hi\n\n", trimEnd
        // gives length 2, so the range 2..4 is deleted.
        text.replace(text.trimEnd('\n').length, text.length, "")
        this.viewValue.text = text
        // Without a LinkMovementMethod, taps on the TextView never reach the spans' onClick.
        this.viewValue.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onRenderImageQuestion(
        question: SurveyQuestion,
        onRender: () -> Unit = { Logger.d("On render") }
    ) {
        this.viewProgress.gone()
        this.viewProgress.stopAnimation()
        this.viewImage.visible()

        // Used for both success and error, so a failed load still hides the progress view and
        // reports the render.
        val onComplete = {
            this.viewProgress.stopAnimation()
            this.viewProgress.gone()
            onRender()
        }

        Glide.with(context)
            .load(question.label)
            .listener(
                OnMediaLoadedListener(
                    onLoadSuccess = onComplete,
                    onLoadError = onComplete
                )
            )
            .apply(
                onMediaLoadOptions
                    .transform(RoundedCorners(cornerRadius))
            )
            .into(this.viewImage)
    }

    private fun onRenderVideoQuestion(onRender: () -> Unit = { Logger.d("On render") }) {
        this.viewProgress.gone()
        this.viewProgress.stopAnimation()
        this.viewImage.visible()
        this.viewPlay.visible()
        // Video gets no thumbnail, so the old drawable is cleared and onRender fires at once.
        this.viewImage.setImageDrawable(null)
        onRender()
    }

    private fun onRenderChartQuestion(
        question: SurveyQuestion,
        image: MediaImage?,
        onRender: () -> Unit = { Logger.d("On render") }
    ) {
        this.viewProgress.gone()
        this.viewProgress.stopAnimation()
        this.viewAlternative.visible()
        this.viewChart.visible()
        // The chart's label is rendered as HTML into the value view, and the image goes into the
        // chart view.
        onRenderHtmlQuestion(question)

        val onComplete = {
            this.viewProgress.stopAnimation()
            this.viewProgress.gone()
            onRender()
        }

        // With a null image, no load starts and nothing here calls onRender.
        image?.let {
            Glide.with(context)
                .load(it.url)
                .listener(
                    OnMediaLoadedListener(
                        onLoadSuccess = onComplete,
                        onLoadError = onComplete
                    )
                )
                .apply(onMediaLoadOptions)
                .into(this.viewChart)
        }
    }

    // Delay of 400 ms per word, capped at one second
    private fun getRenderTime(s: String): Long {
        // Tags are removed first, so only visible text is counted. The text is split on runs of
        // non-word characters, and each piece counts 400 ms, capped at 1000. For example, "Hello
        // there" has 2 pieces, giving 800 ms, and any 3 or more pieces give 1000. An empty label
        // still splits into one empty piece, giving 400 ms, and leading punctuation adds an empty
        // first piece.
        val html = HtmlCompat.fromHtml(s, 0).toString()
        val pattern = Pattern.compile("\\W+")
        val words = html.split(pattern)
        return min(1000L, words.size * 400L)
    }

    /**
     * Overrides URLSpan's default click handling so the URL is passed to the supplied callback
     * instead.
     */
    private class QuestionUrlSpan(
        url: String?,
        private val onClick: (String) -> Unit
    ) : URLSpan(url) {

        override fun onClick(widget: View) {
            // A span with a null URL ignores the click.
            super.getURL()?.let { onClick.invoke(it) }
        }
    }
}
