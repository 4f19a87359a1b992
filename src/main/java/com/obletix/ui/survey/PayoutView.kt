/*
 * Renders a payout's currency code and value in a frame inflated from view_payout. bind fills the
 * two text views and picks the background from whether a submission is given. onBindTransition is
 * called separately and names the frame and both text views by survey and submission id.
 */
package com.obletix.ui.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.obletix.payment.Payout
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.setPayout

class PayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : FrameLayout(context, attrs, style) {
  init {
    LayoutInflater
      .from(context)
      .inflate(R.layout.view_payout, this, true)
  }
  private val viewNote by bindView<TextView>(R.id.view_payout_note)
  private val viewValue by bindView<TextView>(R.id.view_payout_value)

  fun bind(payout: Payout, submission: Submission? = null) {
    viewNote.text = payout.currency.code
    viewValue.setPayout(payout)
    // A null submission selects the active background, and any submission selects the inactive
    // one.
    setBackgroundResource(
      when (submission) {
        null -> R.drawable.bg_payout_active
        else -> R.drawable.bg_payout_inactive
      }
    )
  }

  fun onBindTransition(survey: Survey, submission: Submission?) {
    // A missing submission formats as "null", so survey 7 without one yields
    // "survey_payout_7_null". A shared-element transition pairs views by these names, so both
    // screens must produce the same string.
    transitionName = "survey_payout_%s_%s".format(survey.id, submission?.id)
    viewNote.transitionName = "survey_payout_note_%s_%s".format(survey.id, submission?.id)
    viewValue.transitionName = "survey_payout_value_%s_%s".format(survey.id, submission?.id)
  }
}
