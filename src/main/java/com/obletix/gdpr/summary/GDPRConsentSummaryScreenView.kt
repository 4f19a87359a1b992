/*
 * Android layout implementing the consent summary view. It exposes submit-button clicks as an
 * Observable and switches between a busy state and an idle state. While busy, the progress bar is
 * visible and the button is blank and disabled. The idle state restores the label from resources
 * and enables the button again. Network errors appear as a long toast, and the create and destroy
 * callbacks do nothing.
 */
package com.obletix.gdpr.summary

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.gdpr.summary.R
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.Presenter
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.View
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import io.reactivex.Observable
import kotlin.Unit

internal class GDPRConsentSummaryScreenView : ConstraintLayout, View {

    private val viewSubmit by bindView<TextView>(R.id.screen_gdpr_consent_summary_submit)
    private val viewProgress by bindView<ProgressBar>(R.id.screen_gdpr_consent_summary_progress)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Two-argument constructor used when inflating from XML, with the default style attribute set
     * to 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    override fun onCreate(presenter: Presenter) = Unit

    override fun onDestroy() = Unit

    override fun onSubmitClicked(): Observable<Unit> {
        return viewSubmit.clicks()
    }

    @SuppressLint("SetTextI18n")
    override fun showProgress() {
        viewProgress.visible()
        // Clearing the text leaves only the spinner visible; hideProgress puts the label back.
        viewSubmit.text = ""
        viewSubmit.isEnabled = false
    }

    override fun hideProgress() {
        viewProgress.gone()
        viewSubmit.setText(R.string.gdpr_consent_summary_submit)
        viewSubmit.isEnabled = true
    }

    override fun showNetworkError() {
        Toast.makeText(context, R.string.generic_failed_error, Toast.LENGTH_LONG).show()
    }

}
