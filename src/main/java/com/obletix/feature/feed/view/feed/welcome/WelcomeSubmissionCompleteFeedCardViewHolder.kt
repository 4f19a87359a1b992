/*
 * Shows a survey's welcome card while its submission uploads. render fills the name, summary and
 * image. If a submission exists, it turns it into a weighted completed/total count and animates
 * the progress bar for one second, from the previous card's count to the new one. Each frame goes
 * through onSetProgress, which switches the label, done view and Lottie icon once the bar reaches
 * its max.
 */
package com.obletix.feature.feed.view.feed.welcome

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.obletix.feature.feed.R
import com.obletix.feed.FeedCard
import com.obletix.submission.Submission
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate

class WelcomeSubmissionCompleteFeedCardViewHolder(
   parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_welcome_submission_complete)) {

   /**
    * Interpolates linearly between from and to and hands each value, truncated to Int, to
    * onChange. For example, going from 500 to 1500 at interpolatedTime 0.5 gives 1000.
    */
   private class ProgressBarAnimation(
      private val from: Int,
      private val to: Int,
      private val onChange: (Int) -> Unit
   ) : Animation() {

      override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
         super.applyTransformation(interpolatedTime, transformation)
         onChange(from + ((to - from) * interpolatedTime).toInt())
      }
   }

   // Relative weight of each part of a submission in the upload progress
   private companion object ProgressWeights {
      const val Submission = 5
      const val Answer = 5
      const val Media = 50
   }

   private data class Progress(val completed: Int, val total: Int)

   private val viewTitle: TextView by bindView(R.id.view_feed_welcome_submission_complete_title)

   private val viewSummary: TextView by bindView(R.id.view_feed_welcome_submission_complete_summary)

   private val viewImage: ImageView by bindView(R.id.view_feed_welcome_submission_complete_image)

   private val viewProgress: ProgressBar by bindView(R.id.view_feed_welcome_submission_complete_progress)

   private val viewProgressDone: View by bindView(R.id.view_feed_welcome_submission_complete_progress_done)

   private val viewStatusIcon: LottieAnimationView by bindView(R.id.view_feed_welcome_submission_complete_status_icon)

   private val viewStatusLabel: TextView by bindView(R.id.view_feed_welcome_submission_complete_status_label)

   /**
    * card is read only for its submission, which is the animation's starting point. If value has
    * no submission, the progress views are left as they were.
    */
   fun render(value: FeedCard.SurveyCard, card: FeedCard.SurveyCard?) {
      viewTitle.text = value.survey.name
      viewSummary.text = value.survey.summary
      viewImage.load(value.survey.image)
      value.submission?.let { render(it, card?.submission) }
   }

   private fun render(submission: Submission, cardSubmission: Submission?) {
      val progress = submission.getProgress()
      // Without a previous submission the animation starts at the current count, so from equals to
      // and the bar lands on its final value without visible movement.
      val from = cardSubmission?.getProgress()?.completed ?: progress.completed
      // Scaled by 100 so the bar animates smoothly
      viewProgress.max = progress.total * 100
      val animation = ProgressBarAnimation(from * 100, progress.completed * 100) {
         onSetProgress(it)
      }.apply { duration = 1000L }
      viewProgress.startAnimation(animation)
   }

   private fun onSetProgress(value: Int) {
      // Runs on every animation frame. The end value equals max only when completed equals total,
      // that is, when every counted part is synced.
      val uploading = value < viewProgress.max
      viewProgressDone.gone(uploading)
      if (uploading) {
         viewStatusIcon.progress = 0f
      } else if (!viewStatusIcon.isAnimating && viewStatusIcon.progress == 0f) {
         viewStatusIcon.playAnimation()
      }
      viewStatusLabel.setText(
         if (uploading) R.string.feed_screen_card_uploading_message
         else R.string.feed_screen_card_completed_message
      )
      viewProgress.progress = value
   }

   /**
    * Submission, Answer and Media here are the companion weights. Take a synced submission with
    * two answers, one of them synced, and one unsynced media: total is 5 + 10 + 50 = 65 and
    * completed is 5 + 5 = 10. total is at least 5, so max is never 0.
    */
   private fun Submission.getProgress(): Progress {
      var total = 0
      var completed = 0
      total += Submission
      completed += if (isSynced()) Submission else 0
      answers.forEach {
         total += Answer
         completed += if (it.isSynced()) Answer else 0
      }
      media.forEach {
         total += Media
         completed += if (it.isSynced()) Media else 0
      }
      return Progress(completed, total)
   }
}
