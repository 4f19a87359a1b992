/*
 * The view reads the licence through getLibrary, which returns the model's Single as it is, so the
 * view decides when to subscribe. Back pops the navigator.
 */
package com.obletix.license.details.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.legal.LicenseDetails
import com.obletix.license.details.`LicenseDetailsScreen$Model`
import com.obletix.license.details.`LicenseDetailsScreen$Presenter`
import com.obletix.navigation.Navigator

import io.reactivex.Single

/**
 * Hands the model's licence to the view; back leaves the screen.
 */
class LicenseDetailsScreenPresenter(
    private val model: `LicenseDetailsScreen$Model`,
    private val navigator: Navigator
) : AbstractScreenPresenter<Any>(), `LicenseDetailsScreen$Presenter` {

    override fun getLibrary(): Single<LicenseDetails> = model.library

    override fun onNavigateBackClick() {
        // Pops one screen from the navigator.
        navigator.pop()
    }
}
