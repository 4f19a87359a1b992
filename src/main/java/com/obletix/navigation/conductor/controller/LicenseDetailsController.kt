/*
 * Shows the details of one licence through a presenter that exists only between view creation and
 * view destruction. The licence arrives as JSON in the args, is decoded in onCreateView and is
 * wrapped in a screen model. The presenter also gets the navigator from the activity's component,
 * and back presses go to the presenter first.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.legal.LicenseDetails
import com.obletix.license.details.model.LicenseDetailsScreenModel
import com.obletix.license.details.presenter.LicenseDetailsScreenPresenter
import com.obletix.license.details.view.LicenseDetailsScreenView
import com.obletix.navigation.conductor.R
import kotlinx.serialization.json.Json

/**
 * Shows one licence: the view gets its presenter when it is created and loses it when it is
 * destroyed.
 */
internal class LicenseDetailsController constructor(
    bundle: Bundle? = null
) : Controller(bundle) {

    /**
     * The licence is stored as JSON in args so it survives recreation of the controller.
     */
    constructor(license: LicenseDetails) : this(
        Bundle().apply {
            putString("license", Json.encodeToString(LicenseDetails.serializer(), license))
        }
    )

    /**
     * Null before onCreateView, after onDestroyView, and whenever the activity is not an
     * ActivityComponentHolder.
     */
    private var presenter: LicenseDetailsScreenPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_license_details, container, false)
        val license = Json.decodeFromString(LicenseDetails.serializer(), args.getString("license") ?: "")
        // If the activity has no component, presenter stays null and the view gets neither
        // onCreate nor a presenter.
        presenter = (activity as? ActivityComponentHolder)?.component?.let { component ->
            LicenseDetailsScreenPresenter(LicenseDetailsScreenModel(license), component.navigator)
        }?.also { presenter ->
            getView(view).onCreate(presenter)
            // onCreate runs on the view before the presenter takes it. onDestroyView tears down in
            // the same order: view first, then presenter.
            presenter.onTakeView(getView(view))
        }
        return view
    }

    override fun onDestroyView(view: View) {
        getView(view).onDestroy()
        presenter?.onDropView()
        presenter = null
        super.onDestroyView(view)
    }

    /**
     * Returns true when the presenter consumes the back press. Otherwise, or when there is no
     * presenter, Conductor's default handling decides.
     */
    override fun handleBack(): Boolean = presenter?.onHandleBack() == true || super.handleBack()

    private fun getView(view: View): LicenseDetailsScreenView =
        view.findViewById(R.id.screen_license_details)
}
