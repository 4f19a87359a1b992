/*
 * Shows a survey's image, payout, remaining quota and title in a header inflated from
 * view_survey_header. render(survey) fills every child and sets transition names derived from the
 * survey id. render(id) sets only those names and leaves the content as it is. Both paths go
 * through transition, so the same id always gives the same names.
 */
package com.obletix.ui.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.request.ImageRequest

import com.obletix.payment.PayoutType
import com.obletix.survey.legacy.Survey
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : ConstraintLayout(context, attrs, style) {
  init {
    LayoutInflater
      .from(context)
      .inflate(R.layout.view_survey_header, this, true)
      .also { setBackgroundResource(R.color.colorBackgroundPrimary) }
  }
  private val viewImage by bindView<ImageView>(R.id.view_survey_header_image)
  private val viewQuotaIcon by bindView<View>(R.id.view_survey_header_quota_icon)
  private val viewQuotaLabel by bindView<TextView>(R.id.view_survey_header_quota_label)
  private val viewPayout by bindView<PayoutView>(R.id.view_survey_header_payout)
  private val viewTitle by bindView<TextView>(R.id.view_survey_header_title)

  fun render(survey: Survey) {
    transition(survey.id)

    // The payout view gets gone=true when the value is not a payout or its type is PRIZE. It is
    // still bound with no submission, which gives it the active background.
    viewPayout.gone(!survey.payout.isPayout || survey.payoutType == PayoutType.PRIZE)
    viewPayout.bind(payout = survey.payout, submission = null)

    // The quota icon and label get gone=true above 100 available, so 40 is shown and 150 is not.
    // The count serves as both the plural quantity and the format argument.
    viewQuotaIcon.gone(survey.quota.available > 100)
    viewQuotaLabel.gone(survey.quota.available > 100)
    viewQuotaLabel.text =
      resources.getQuantityString(R.plurals.survey_quota_value, survey.quota.available, survey.quota.available)

    val context = viewImage.context
    val loader = Coil.imageLoader(context)
    // Coil loads the image asynchronously into viewImage, and the title is set before that load
    // finishes.
    loader.enqueue(
      request = ImageRequest.Builder(context)
        .data(survey.image)
        .target(viewImage)
        .build()
    )

    viewTitle.text = survey.name
  }

  fun render(id: Long) {
    transition(id)
  }

  private fun transition(id: Long) {
    viewImage.transitionName = "transition.survey.header.image-$id"
    viewPayout.transitionName = "transition.survey.header.payout-$id"
    viewQuotaIcon.transitionName = "transition.survey.header.quota-icon-$id"
    viewQuotaLabel.transitionName = "transition.survey.header.quota-label-$id"
    viewTitle.transitionName = "transition.survey.header.title-$id"
  }
}
