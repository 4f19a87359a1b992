/*
 * Renders a feed card for a survey submission, with the survey's header image, title, summary and
 * payout above an upload progress bar. Progress is a weighted count of the submission's synced
 * parts, scaled by 100 for the bar. The bar animates from the previously bound card's completion
 * to the new one. Each animation frame goes through onSetProgress, which switches the status label
 * and icon between uploading and completed once the bar reaches its maximum.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.obletix.feature.feed.R
import com.obletix.feed.FeedCard
import com.obletix.payment.PayoutType
import com.obletix.submission.Submission
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.PayoutView

internal class SubmissionCompleteFeedCardViewHolder(
    parent: ViewGroup
): RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_submission_complete)) {

    private val viewHeader: ImageView by bindView(R.id.view_submission_complete_feed_card_header)
    private val viewPayout: PayoutView by bindView(R.id.view_submission_complete_feed_card_payout)
    private val viewTitle: TextView by bindView(R.id.view_submission_complete_feed_card_title)
    private val viewSummary: TextView by bindView(R.id.view_submission_complete_feed_card_summary)

    private val viewProgress: ProgressBar by bindView(R.id.view_submission_complete_feed_card_progress)
    private val viewProgressDone: View by bindView(R.id.view_submission_complete_feed_card_progress_done)

    private val viewStatusIcon: LottieAnimationView by bindView(R.id.view_submission_complete_feed_card_status_icon)
    private val viewStatusLabel: TextView by bindView(R.id.view_submission_complete_feed_card_status_label)

    /**
     * value is the card to show. card is the previously bound version, used only as the starting
     * point of the progress animation.
     */
    fun render(value: FeedCard.SurveyCard, card: FeedCard.SurveyCard?) {
        // The payout view is hidden when the survey pays nothing or pays out as a prize.
        viewPayout.gone(
            !value.survey.payout.isPayout
                || value.survey.payoutType == PayoutType.PRIZE
        )
        viewPayout.bind(value.survey.payout, value.submission)

        viewTitle.text = value.survey.name
        viewSummary.text = value.survey.summary
        value.survey.image.let { image ->
            viewHeader.context.imageLoader.enqueue(
                ImageRequest.Builder(viewHeader.context)
                    .data(image)
                    .target(viewHeader)
                    .build()
            )
        }

        value.submission?.let { submission ->
            render(submission, card?.submission)
        }
    }

    private fun render(submission: Submission, current: Submission?) {
        val progress = getProgress(submission)
        // The starting point is the previous card's completed weight, or the new one when there is
        // no previous card. In that case every frame reports the same value, so the bar sits at
        // its target without a sweep.
        val to = current?.let { getProgress(it).completed } ?: progress.completed
        viewProgress.max = (progress.total * 100)
        ProgressBarAnimation(to * 100, progress.completed * 100) { value ->
            onSetProgress(value)
        }.apply {
            duration = 1000L
            viewProgress.startAnimation(this)
        }
    }

    private fun onSetProgress(value: Int) {
        // Any value below max counts as uploading. Only a value equal to max, reached when every
        // part is synced, shows the done view and plays the status animation.
        val uploading = value < viewProgress.max
        viewProgressDone.gone(uploading)
        if (uploading) {
            viewStatusIcon.progress = 0f
        } else {
            viewStatusIcon.playAnimation()
        }
        viewStatusLabel.setText(
            if (uploading) {
                R.string.feed_screen_card_uploading_message
            } else {
                R.string.feed_screen_card_completed_message
            }
        )
        viewProgress.progress = value
    }

    // Each synced media file weighs ten times as much as the submission itself or a single answer.
    private fun getProgress(submission: Submission): Progress {
        val weight = 5
        val completed = (if (submission.isSynced()) weight else 0) +
                submission.answers.map { answer ->
                    if (answer.isSynced()) weight else 0
                }.sum() +
                submission.media.map { media ->
                    if (media.isSynced()) weight * 10 else 0
                }.sum()
        // For example, a synced submission with two answers (one synced) and one synced media file
        // gives completed 5+5+50=60 and total 5+10+50=65, so the bar's max is 6500. Total is never
        // below 5, so max is never zero.
        val total = weight + (submission.answers.count() * weight) + (submission.media.count() * weight * 10)
        return Progress(completed, total)
    }

    private data class Progress(
        val completed: Int,
        val total: Int
    )

    private class ProgressBarAnimation(
        private val from: Int,
        private val to: Int,
        private val onChange: (value: Int) -> Unit
    ): Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Interpolates linearly between the scaled values. For example, going from 5000 to
            // 6000 at interpolatedTime 0.5 reports 5500.
            onChange(from + ((to - from) * interpolatedTime).toInt())
        }
    }
}
