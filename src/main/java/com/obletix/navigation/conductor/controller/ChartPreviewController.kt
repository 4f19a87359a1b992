/*
 * Conductor controller for the chart preview. onCreateView builds the presenter from the
 * activity's component and the "url" argument, then binds it to the view. onDestroyView unbinds it
 * in reverse order. Back is offered to the presenter first.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.chart.preview.model.ChartPreviewScreenModel
import com.obletix.chart.preview.presenter.ChartPreviewScreenPresenter
import com.obletix.chart.preview.view.ChartPreviewScreenView
import com.obletix.navigation.conductor.R

/**
 * Shows one chart full screen: the view gets its presenter when it is created and loses it when it
 * is destroyed.
 */
internal class ChartPreviewController constructor(
    bundle: Bundle? = null
) : Controller(bundle) {

    /**
     * Stores the url in the args Bundle, so the Bundle constructor rebuilds the same chart.
     */
    constructor(url: String) : this(Bundle().apply { putString("url", url) })

    private var presenter: ChartPreviewScreenPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_chart_preview, container, false)
        // When the activity is not an ActivityComponentHolder, the presenter stays null: the view
        // is shown unbound and back uses the default handling.
        presenter = (activity as? ActivityComponentHolder)?.component?.let { component ->
            ChartPreviewScreenPresenter(component.navigator, component.shareHelper, ChartPreviewScreenModel(args.getString("url").orEmpty()))
        }?.also { presenter ->
            getView(view).onCreate(presenter)
            // The view receives the presenter through onCreate before the presenter takes the
            // view.
            presenter.onTakeView(getView(view))
        }
        return view
    }

    override fun onDestroyView(view: View) {
        getView(view).onDestroy()
        presenter?.onDropView()
        // Clearing the presenter makes handleBack fall through to the default until a new view is
        // created.
        presenter = null
        super.onDestroyView(view)
    }

    /**
     * If the presenter returns true, back is consumed. Otherwise, or with no presenter,
     * Conductor's default handling runs.
     */
    override fun handleBack(): Boolean = presenter?.onHandleBack() == true || super.handleBack()

    /**
     * The cast throws if the layout's root is not a ChartPreviewScreenView.
     */
    private fun getView(view: View): ChartPreviewScreenView = view as ChartPreviewScreenView
}
