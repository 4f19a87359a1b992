/*
 * Shows why a survey is locked, over an overlay background. While config.unlocks lies in the
 * future the view shows a countdown, and otherwise it shows config.message. getCountDown splits
 * the remaining minutes into day, hour and minute pieces through split and joins the non-zero ones
 * with spaces.
 */
package com.obletix.ui.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.obletix.survey.SurveyConfig
import com.obletix.ui.R
import com.obletix.ui.bindView

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

class SurveyLockedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : ConstraintLayout(context, attrs, style) {
  init {
    LayoutInflater
      .from(context)
      .inflate(R.layout.view_survey_locked, this, true)
      .also { setBackgroundResource(R.color.colorBackgroundOverlay) }
  }
  private val viewMessage by bindView<TextView>(R.id.view_survey_locked_message)

  fun render(config: SurveyConfig) {
    // Countdown text only while the unlock time is still in the future
    val countdown = Option.fromNullable(config.unlocks)
      .flatMap { unlocks ->
        when (unlocks.isAfter(OffsetDateTime.now())) {
          // When unlocks is null or not after now, the Option stays None and render falls back to
          // the plain message.
          true -> Some(context.getString(R.string.survey_locked_countdown, getCountDown(unlocks)))
          else -> None
        }
      }

    when (countdown) {
      is None -> viewMessage.text = config.message
      is Some -> viewMessage.text = countdown.t
    }
  }

  private fun getCountDown(time: OffsetDateTime): String {
    // The clock is read again here, separately from the check in render. until counts whole
    // minutes and drops any partial minute.
    val now = OffsetDateTime.now()
    val minutes = now.until(time, ChronoUnit.MINUTES)
    val pieces = ArrayList<String>()

    val (day, hou, min) = minutes.split()

    // Zero-valued units are skipped, so 2 days, 0 hours and 5 minutes yields just two pieces.
    if (day > 0) {
      pieces.add(context
        .resources.getQuantityString(R.plurals.generic_duration_day, day)
        .format(day)
      )
    }

    if (hou > 0) {
      pieces.add(context
        .resources.getQuantityString(R.plurals.generic_duration_hour, hou)
        .format(hou)
      )
    }

    if (min > 0) {
      pieces.add(context
        .resources.getQuantityString(R.plurals.generic_duration_min, min)
        .format(min)
      )
    }

    return pieces.joinToString(" ")
  }

  // Splits a minute count into days, hours and minutes
  private fun Long.split(): Triple<Int, Int, Int> {
    var total = this.toInt()
    // A day is 1440 minutes and an hour is 60. 1505 gives 1 day, the remainder of 65 gives 1 hour,
    // and 5 minutes are left.
    val day = total / 1440
    total %= 1440
    val hou = total / 60
    total %= 60
    val min = total
    return Triple(day, hou, min)
  }
}
