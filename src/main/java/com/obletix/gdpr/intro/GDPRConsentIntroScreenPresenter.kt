/*
 * Navigates from the consent intro screen to the details screen when submit is clicked. The
 * subscription is bound to the presenter lifecycle, and take(1) means only the first click is
 * handled, so rapid repeated taps push the details route just once per onTakeView.
 */
package com.obletix.gdpr.intro

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.bindToLifecycle
import com.obletix.gdpr.intro.GDPRConsentIntroScreen.Presenter
import com.obletix.gdpr.intro.GDPRConsentIntroScreen.View
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.rxjava.observer.RxObserver

class GDPRConsentIntroScreenPresenter(
    private val lifecycle: PresenterLifecycle,
    private val navigator: Navigator
) : AbstractScreenPresenter<View>(), Presenter {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.onSubmitClicked().bindToLifecycle(lifecycle).take(1).doOnNext {
            navigator.push(Route(Destination.GDPR.Details))
        }.subscribe(RxObserver())
    }
}
