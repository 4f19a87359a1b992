/*
 * Drives the consent summary screen. Each submit click from the view shows progress, asks the
 * model for a submit result and reacts to it. Success sets navigation to a single splash route
 * that leads on to the home feed. A network error restores the button and shows an error message.
 * The click stream is bound to the presenter lifecycle, and the model maps errors to results, so
 * the stream does not end on a failed request.
 */
package com.obletix.gdpr.summary

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.bindToLifecycle
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.Model
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.Presenter
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.SubmitResult
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.View
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.observer.RxObserver

internal class GDPRConsentSummaryScreenPresenter(
    private val lifecycle: PresenterLifecycle,
    private val navigator: Navigator,
    private val model: Model
) : AbstractScreenPresenter<View>(), Presenter {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // flatMapSingle would run overlapping submits concurrently, but showProgress disables the
        // button until a result arrives.
        view.onSubmitClicked().bindToLifecycle(lifecycle)
            .doOnNext { view.showProgress() }
            .flatMapSingle { model.getSubmitResult() }
            .doOnNext { result ->
                when (result) {
                    SubmitResult.Success -> {
                        navigator.set(listOf(
                            Route(Destination.Splash(Destination.Home.Feed))
                        ), TransitionAnimation.None())
                    }
                    SubmitResult.NetworkError -> {
                        // Progress is hidden only on failure; after success the button stays blank
                        // and disabled.
                        view.hideProgress()
                        view.showNetworkError()
                    }
                }
            }.subscribe(RxObserver())
    }

}
