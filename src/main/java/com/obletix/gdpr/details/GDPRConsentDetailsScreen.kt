package com.obletix.gdpr.details

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import io.reactivex.Observable

/**
 * Contract of the privacy consent details screen: links to the terms and the privacy policy, and
 * a button that leads on to the summary.
 */
interface GDPRConsentDetailsScreen {

    enum class ClickUrl {
        PrivacyPolicy,
        TermsAndConditions
    }

    interface View : PresenterView<Presenter> {
        fun onUrlClicked(): Observable<ClickUrl>
        fun onSubmitClicked(): Observable<Unit>
    }

    interface Presenter : ScreenPresenter<View>
}
