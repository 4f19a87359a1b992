/*
 * The model offers a single call that resolves to Success or NetworkError. The view exposes submit
 * clicks and can show progress, hide progress and show a network error, which leaves the presenter
 * to drive the order between click, progress and result.
 */
package com.obletix.gdpr.summary

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Contract of the privacy consent summary screen: submitting agrees to the consents.
 */
interface GDPRConsentSummaryScreen {

    sealed class SubmitResult {
        object Success : SubmitResult()
        object NetworkError : SubmitResult()
    }

    interface Model {
        fun getSubmitResult(): Single<SubmitResult>
    }

    interface View : PresenterView<Presenter> {
        fun onSubmitClicked(): Observable<Unit>
        fun showProgress()
        fun hideProgress()
        fun showNetworkError()
    }

    interface Presenter : ScreenPresenter<View>
}
