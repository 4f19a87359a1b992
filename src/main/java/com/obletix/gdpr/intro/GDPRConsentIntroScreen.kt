package com.obletix.gdpr.intro

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import io.reactivex.Observable

/**
 * Contract of the privacy consent intro screen: its one button leads on to the details.
 */
interface GDPRConsentIntroScreen {

    interface View : PresenterView<Presenter> {
        fun onSubmitClicked(): Observable<Unit>
    }

    interface Presenter : ScreenPresenter<View>
}
