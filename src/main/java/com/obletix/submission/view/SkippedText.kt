package com.obletix.submission.view

import android.content.Context
import android.text.SpannableString
import com.obletix.feature.submission.legacy.R

/**
 * What an answer that was skipped shows.
 */
fun textSkippedFor(context: Context): SpannableString = SpannableString(context.getString(R.string.survey_skipped))
