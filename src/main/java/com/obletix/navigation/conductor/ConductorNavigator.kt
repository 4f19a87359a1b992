/*
 * Routes every navigation request to an inner Navigator, a DelegateNavigator that init() builds
 * from the host activity, the application component's analytics, the log service, the UI content
 * and the activity state. Each override forwards its arguments unchanged through a safe call, so
 * init() must run before any request has an effect. Until then, calls that return nothing do
 * nothing, and pop() reports false.
 */
package com.obletix.navigation.conductor

import com.obletix.activity.UserActivity
import com.obletix.barcode.Barcode
import com.obletix.config.CameraConfig
import com.obletix.config.FeatureConfig
import com.obletix.content.UiContentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.HomeTab
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.conductor.delegate.DelegateNavigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.payment.PaymentOperator
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.ActivityInstance

internal class ConductorNavigator(
    private val activity: ActivityInstance,
    private val camera: CameraConfig,
    private val feature: FeatureConfig,
    private val log: LogService,
    private val ui: UiContentHolder
) : Navigator {

    // Created in init(); calls made before that are ignored
    private var delegate: Navigator? = null

    /**
     * Casting the application to ApplicationComponentHolder throws ClassCastException if the
     * application does not implement it. Calling init() again builds a fresh delegate and drops
     * the reference to the earlier one.
     */
    override fun init() {
        val component = (activity.activity.application as ApplicationComponentHolder).component
        // The delegate gets the raw platform activity and the activity's state rather than the
        // ActivityInstance wrapper, and it gets the content from the UI holder rather than the
        // holder itself.
        delegate = DelegateNavigator(activity.activity, component.analytics, log, ui.content, activity.state)
    }

    override fun refresh() {
        delegate?.refresh()
    }

    override fun start(destination: Destination) {
        delegate?.start(destination)
    }

    override fun push(route: Route) {
        delegate?.push(route)
    }

    override fun replace(route: Route) {
        delegate?.replace(route)
    }

    /**
     * Replaces the whole route list in one call, with the given transition animation passed
     * through as is.
     */
    override fun set(routes: List<Route>, animation: TransitionAnimation) {
        delegate?.set(routes, animation)
    }

    /**
     * With no delegate yet, the Elvis operator turns the null result into false.
     */
    override fun pop(): Boolean {
        return delegate?.pop() ?: false
    }

    override fun getBarcode(id: Long) {
        delegate?.getBarcode(id)
    }

    override fun getPaymentOperator(operators: List<PaymentOperator>) {
        delegate?.getPaymentOperator(operators)
    }

    override fun home(tab: HomeTab) {
        delegate?.home(tab)
    }

    override fun product(barcode: Barcode) {
        delegate?.product(barcode)
    }

    override fun getCameraImage(id: Long, config: MediaScreenConfig) {
        delegate?.getCameraImage(id, config)
    }

    /**
     * The edit variants also pass the URL of the existing media along with the request id and
     * screen config.
     */
    override fun editCameraImage(id: Long, url: String, config: MediaScreenConfig) {
        delegate?.editCameraImage(id, url, config)
    }

    override fun getExternalCameraImage(id: Long) {
        delegate?.getExternalCameraImage(id)
    }

    override fun getCameraVideo(id: Long, config: MediaScreenConfig) {
        delegate?.getCameraVideo(id, config)
    }

    override fun editCameraVideo(id: Long, url: String, config: MediaScreenConfig) {
        delegate?.editCameraVideo(id, url, config)
    }

    override fun getExternalCameraVideo(id: Long) {
        delegate?.getExternalCameraVideo(id)
    }

    override fun getGalleryImage(id: Long) {
        delegate?.getGalleryImage(id)
    }

    override fun getGalleryVideo(id: Long) {
        delegate?.getGalleryVideo(id)
    }

    override fun getPhoneCountry(id: Long) {
        delegate?.getPhoneCountry(id)
    }

    override fun goToImagePreview(url: String) {
        delegate?.goToImagePreview(url)
    }

    override fun goToVideoPreview(url: String) {
        delegate?.goToVideoPreview(url)
    }

    override fun goToChartPreview(url: String) {
        delegate?.goToChartPreview(url)
    }

    override fun goToSurveyTransaction(transaction: SurveyTransaction) {
        delegate?.goToSurveyTransaction(transaction)
    }

    /**
     * Inside this method the parameter named activity shadows the constructor property, so the
     * delegate receives the UserActivity and not the ActivityInstance.
     */
    override fun goToUserActivity(activity: UserActivity) {
        delegate?.goToUserActivity(activity)
    }

    override fun goToPrivacyPolicy() {
        delegate?.goToPrivacyPolicy()
    }

    override fun goToTermsAndConditions() {
        delegate?.goToTermsAndConditions()
    }

    override fun goToWeb(url: String) {
        delegate?.goToWeb(url)
    }

    override fun goToFeedbackByEmail() {
        delegate?.goToFeedbackByEmail()
    }

    /**
     * Like every other forwarding method, this is silently skipped before init().
     */
    override fun goToFeedbackScreen() {
        delegate?.goToFeedbackScreen()
    }
}
