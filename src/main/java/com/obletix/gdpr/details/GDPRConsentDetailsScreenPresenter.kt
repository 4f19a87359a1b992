/*
 * Turns the consent-details view's click streams into navigation. A link click opens the privacy
 * policy or the terms page, and submit pushes the GDPR summary route. Both subscriptions are bound
 * to the presenter lifecycle and are created anew on each onTakeView call.
 */
package com.obletix.gdpr.details

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.bindToLifecycle
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.ClickUrl
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.Presenter
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.View
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.rxjava.observer.RxObserver

class GDPRConsentDetailsScreenPresenter(private val lifecycle: PresenterLifecycle,
                                        private val navigator: Navigator): AbstractScreenPresenter<View>(), Presenter {
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // With take(1), only the first link click is handled, so later link taps do nothing until
        // the view is taken again.
        view.onUrlClicked().bindToLifecycle(lifecycle).take(1).doOnNext {
            when (it) {
                ClickUrl.PrivacyPolicy -> navigator.goToPrivacyPolicy()
                ClickUrl.TermsAndConditions -> navigator.goToTermsAndConditions()
            }
        }.subscribe(RxObserver())

        view.onSubmitClicked().bindToLifecycle(lifecycle).take(1).doOnNext {
            navigator.push(Route(Destination.GDPR.Summary))
        }.subscribe(RxObserver())
    }
}
