package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The input place of a list row whose input lies elsewhere (the checkbox and radio answers are given in the
 * list's footer): it shows nothing.
 */
class SurveyTransactionDummyView(context: Context, attrs: AttributeSet?) : View(context, attrs)
