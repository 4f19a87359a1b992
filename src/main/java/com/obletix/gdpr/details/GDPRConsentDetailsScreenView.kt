/*
 * Shows the consent-details message with the terms and privacy-policy phrases turned into
 * tappable, underlined, coloured links. It exposes link taps and submit taps as observables for
 * the presenter. Link taps travel from OnClickSpan into a PublishRelay, which onUrlClicked returns
 * as is, while submit taps come straight from the button's click stream. The onCreate and
 * onDestroy hooks do nothing.
 */
package com.obletix.gdpr.details

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.binaryfork.spanny.Spanny
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.obletix.feature.gdpr.details.R
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.ClickUrl
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.Presenter
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.View
import com.obletix.ui.bindView
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class GDPRConsentDetailsScreenView: ConstraintLayout, View {

    private val viewContent: TextView by bindView(R.id.screen_gdpr_consent_details_content)
    private val viewSubmit: android.view.View by bindView(R.id.screen_gdpr_consent_details_submit)
    /**
     * A PublishRelay delivers only to current subscribers, so taps made before the presenter
     * subscribes are dropped, and as a Relay it never sends completion or error.
     */
    private val onUrlClick: Relay<ClickUrl> = PublishRelay.create()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val termsAndConditions = resources.getString(R.string.gdpr_consent_summary_terms_and_conditions)
        val privacyPolicy = resources.getString(R.string.gdpr_consent_summary_privacy_policy)
        // The two phrases are placed into the message format here so that findAndSpan can later
        // find them by their text.
        val message = resources.getString(R.string.gdpr_consent_details_message, termsAndConditions, privacyPolicy)
        val linkColour = Color.parseColor("#1964EE")
        // Each phrase is searched once per span, so the click, underline and colour spans all
        // cover the same text range.
        val spanny = Spanny(message)
                .findAndSpan(termsAndConditions) { OnClickSpan(ClickUrl.TermsAndConditions, onUrlClick) }
                .findAndSpan(termsAndConditions) { UnderlineSpan() }
                .findAndSpan(termsAndConditions) { ForegroundColorSpan(linkColour) }
                .findAndSpan(privacyPolicy) { OnClickSpan(ClickUrl.PrivacyPolicy, onUrlClick) }
                .findAndSpan(privacyPolicy) { UnderlineSpan() }
                .findAndSpan(privacyPolicy) { ForegroundColorSpan(linkColour) }
        viewContent.text = spanny
        // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpan
        // instances, and the links would do nothing.
        viewContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(presenter: Presenter) {

    }

    override fun onDestroy() {

    }

    override fun onUrlClicked(): Observable<ClickUrl> = onUrlClick

    override fun onSubmitClicked(): Observable<Unit> = viewSubmit.clicks()

    /**
     * Holds a fixed ClickUrl and pushes it into the shared consumer on every tap of its span.
     */
    private class OnClickSpan(private val url: ClickUrl, private val stream: Consumer<ClickUrl>): ClickableSpan() {
        override fun onClick(widget: android.view.View) {
            stream.accept(url)
        }
    }
}
