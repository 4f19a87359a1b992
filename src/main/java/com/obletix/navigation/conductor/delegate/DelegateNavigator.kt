/*
 * Implements Navigator on top of a Conductor router attached to the activity's container, so every
 * screen change becomes a RouterTransaction on that router. Routes (a destination plus enter and
 * exit animations) are turned into controllers by DestinationParser and given change handlers by
 * DelegateTransitionHandlerProvider. Directly built screens go through display, and pickers go
 * through dialog into the top controller's child router. Most launchers make the current top
 * controller the new screen's targetController when it implements the matching listener, which is
 * how results reach the caller. Router changes are posted with runOnUiThread, and web links are
 * sent to a mail chooser, an in-app web screen or a Custom Tab.
 */
package com.obletix.navigation.conductor.delegate

import android.app.Activity
import android.graphics.Color
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ShareCompat.IntentBuilder
import androidx.core.view.WindowCompat
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.obletix.activity.UserActivity
import com.obletix.analytics.Analytics
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeListener
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.HomeTab
import com.obletix.navigation.HomeTabListener
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.NavigationFocusListener
import com.obletix.navigation.Navigator
import com.obletix.navigation.conductor.DestinationParser
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.controller.ActivityController
import com.obletix.navigation.conductor.controller.CameraBarcodeController
import com.obletix.navigation.conductor.controller.CameraPhotoController
import com.obletix.navigation.conductor.controller.CameraVideoController
import com.obletix.navigation.conductor.controller.ChartPreviewController
import com.obletix.navigation.conductor.controller.ExternalCameraPhotoController
import com.obletix.navigation.conductor.controller.ExternalCameraVideoController
import com.obletix.navigation.conductor.controller.ExternalGalleryPhotoController
import com.obletix.navigation.conductor.controller.ExternalGalleryVideoController
import com.obletix.navigation.conductor.controller.FeedbackController
import com.obletix.navigation.conductor.controller.PaymentOperatorListController
import com.obletix.navigation.conductor.controller.PhoneCountryListController
import com.obletix.navigation.conductor.controller.PhotoEditController
import com.obletix.navigation.conductor.controller.PhotoPreviewController
import com.obletix.navigation.conductor.controller.ProductController
import com.obletix.navigation.conductor.controller.SurveyTransactionController
import com.obletix.navigation.conductor.controller.VideoEditController
import com.obletix.navigation.conductor.controller.VideoPreviewController
import com.obletix.navigation.conductor.controller.WebScreenController
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.transition.DelegateTransitionHandlerProvider
import com.obletix.navigation.conductor.transition.NavigationListener
import com.obletix.navigation.data.Refreshable
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.payment.PaymentOperator
import com.obletix.payment.PaymentOperatorListener
import com.obletix.survey.SurveyTransaction

/**
 * The state bundle is handed to Conductor when the router is attached, so a saved backstack can be
 * restored before start runs.
 */
internal class DelegateNavigator(
    private val activity: Activity,
    private val analytics: Analytics,
    private val log: LogService,
    private val container: ViewGroup,
    state: Bundle
) : Navigator {

    private val parser = DestinationParser(activity.resources)
    private val router = Conductor.attachRouter(activity, container, state)
    private val transitions = DelegateTransitionHandlerProvider()
    /**
     * Attached to child routers by dialog; the root router gets its own NavigationListener
     * instance in init.
     */
    private val childListener = NavigationListener(activity, this)

    init {
        // Lets the window's content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        router.addChangeListener(NavigationListener(activity, this))
    }

    /**
     * The router is attached in the constructor, so init has nothing to do.
     */
    override fun init() { }

    /**
     * Does nothing unless the top controller implements Refreshable, including when the backstack
     * is empty.
     */
    override fun refresh() {
        (getTopController() as? Refreshable)?.onRefresh()
    }

    /**
     * Only builds a backstack when the router has no root, so a backstack restored from state is
     * kept.
     */
    override fun start(destination: Destination) {
        if (!router.hasRootController()) {
            // Both animations are None, and set passes route.enter for the whole change. Through
            // prependHome a non-home destination X ends up as [Home.Feed, X].
            val route = Route(
                destination = destination,
                enter = TransitionAnimation.None(true),
                exit = TransitionAnimation.None(true)
            )
            set(listOf(route), route.enter)
        }
    }

    override fun push(route: Route) {
        // A router without an activity is detached. The call is dropped.
        if (router.activity == null) return

        val transaction = route.toTransaction()

        // The top controller is read on the calling thread before the push is posted, so the
        // screen below becomes the target that can receive results.
        transaction.controller.targetController = getTopController()
        activity.runOnUiThread { router.pushController(transaction) }
    }

    /**
     * Unlike push, this sets no targetController on the new screen.
     */
    override fun replace(route: Route) {
        if (router.activity == null) return

        val transaction = route.toTransaction()
        activity.runOnUiThread { router.replaceTopController(transaction) }
    }

    /**
     * One handler built from the given animation applies to the whole backstack swap, while each
     * transaction keeps its own enter and exit handlers for later pushes and pops.
     */
    override fun set(routes: List<Route>, animation: TransitionAnimation) {
        if (router.activity == null) return
        val controllers = prependHome(routes)
            .map { it.toTransaction() }

        activity.runOnUiThread { router.setBackstack(controllers, transitions.getHandler(animation)) }
    }

    /**
     * A child router showing a dialog gets back first. Only when it does not handle back does the
     * root router handle it, and its result becomes the return value.
     */
    override fun pop(): Boolean {
        val childRouter = getChildRouter()
        return if (childRouter?.handleBack() == true) {
            true
        } else {
            router.handleBack()
        }
    }

    fun focus() {
        (getTopController() as? NavigationFocusListener)?.onFocused()
    }

    /**
     * Accepts a top controller that is either a BarcodeListener or a MediaResultListener as the
     * result target. Any other top controller leaves the scanner without a target.
     */
    override fun getBarcode(id: Long) {
        val controller = CameraBarcodeController(id)
        getTopController()?.also { current ->
            when (current) {
                is BarcodeListener -> controller.targetController = current
                is MediaResultListener -> controller.targetController = current
            }
        }
        display(controller)
    }

    /**
     * A top screen that can switch tabs itself is told to change tab in place. Otherwise the
     * matching home controller is pushed, with Profile mapping to Destination.Home.UserProfile.
     */
    override fun home(tab: HomeTab) {
        val controller = getTopController()
        if (controller is HomeTabListener) {
            controller.setTab(tab)
        } else {
            display(when (tab) {
                HomeTab.AchievementList -> parser.getController(Destination.Home.AchievementList)
                HomeTab.ActivityList -> parser.getController(Destination.Home.ActivityList)
                HomeTab.Feed -> parser.getController(Destination.Home.Feed)
                HomeTab.Profile -> parser.getController(Destination.Home.UserProfile)
                HomeTab.Settings -> parser.getController(Destination.Home.Settings)
            })
        }
    }

    /**
     * Only a BarcodeListener on top becomes the product screen's target.
     */
    override fun product(barcode: Barcode) {
        val controller = ProductController(barcode)
        getTopController()?.also { current ->
            if (current is BarcodeListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    /**
     * A PaymentOperatorListener on top becomes the target, so the chosen operator can be handed
     * back to it.
     */
    override fun getPaymentOperator(operators: List<PaymentOperator>) {
        val controller = PaymentOperatorListController(operators)
        getTopController()?.also { current ->
            if (current is PaymentOperatorListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    /**
     * This and the following media launchers share one pattern. The new screen is linked to the
     * top controller only when it is a MediaResultListener, and it is then pushed with the default
     * slide.
     */
    override fun getCameraImage(id: Long, config: MediaScreenConfig) {
        val controller = CameraPhotoController(id, config)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun editCameraImage(id: Long, source: String, config: MediaScreenConfig) {
        val controller = PhotoEditController(id, source, config)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun getExternalCameraImage(id: Long) {
        val controller = ExternalCameraPhotoController(id)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun getGalleryImage(id: Long) {
        val controller = ExternalGalleryPhotoController(id)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun getCameraVideo(id: Long, config: MediaScreenConfig) {
        val controller = CameraVideoController(id, config)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun editCameraVideo(id: Long, source: String, config: MediaScreenConfig) {
        val controller = VideoEditController(id, source, config)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun getExternalCameraVideo(id: Long) {
        val controller = ExternalCameraVideoController(id)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    override fun getGalleryVideo(id: Long) {
        val controller = ExternalGalleryVideoController(id)
        getTopController()?.also { current ->
            if (current is MediaResultListener) {
                controller.targetController = current
            }
        }
        display(controller)
    }

    /**
     * Preview screens get no targetController because they return no result.
     */
    override fun goToImagePreview(image: String) {
        display(PhotoPreviewController(image))
    }

    override fun goToVideoPreview(video: String) {
        display(VideoPreviewController(video))
    }

    override fun goToChartPreview(chart: String) {
        display(ChartPreviewController(chart))
    }

    override fun goToUserActivity(activity: UserActivity) {
        display(ActivityController(activity))
    }

    override fun goToSurveyTransaction(transaction: SurveyTransaction) {
        display(SurveyTransactionController(transaction))
    }

    /**
     * The enter animation becomes the push handler and the exit animation the pop handler, whereas
     * display uses one handler for both directions.
     */
    private fun Route.toTransaction(): RouterTransaction {
        val controller = parser.getController(destination)
        return RouterTransaction.with(controller)
            .pushChangeHandler(transitions.getHandler(enter))
            .popChangeHandler(transitions.getHandler(exit))
    }

    /**
     * Goes through dialog rather than display, so the list appears in the top controller's child
     * router over the current screen instead of on the main backstack.
     */
    override fun getPhoneCountry(id: Long) {
        val controller = PhoneCountryListController(id)
        getTopController()?.also { current ->
            if (current is PhoneCountryListController.ResultListener) {
                controller.targetController = current
            }
        }
        dialog(controller)
    }

    override fun goToPrivacyPolicy() {
        goToWeb(activity.getString(R.string.url_privacy_policy))
    }

    override fun goToTermsAndConditions() {
        goToWeb(activity.getString(R.string.url_terms_and_conditions))
    }

    override fun goToWeb(url: String) {
        // Mailto is checked first so mail links never open as web pages. Only URLs whose host is
        // exactly the one checked by isLocalUrl stay in the app.
        when {
            MailTo.isMailTo(url) -> goToMail(url)
            url.isLocalUrl() -> display(WebScreenController(url), TransitionAnimation.Slide())
            else -> goToExternalUrl(url)
        }
    }

    /**
     * The message/rfc822 type restricts the chooser to apps that handle email.
     */
    override fun goToFeedbackByEmail() {
        IntentBuilder(activity)
            .setType("message/rfc822")
            .addEmailTo(activity.getString(R.string.feedback_email))
            .setSubject(activity.getString(R.string.feedback_subject))
            .setChooserTitle(R.string.help_email_client_chooser)
            .startChooser()
    }

    override fun goToFeedbackScreen() {
        // Replaces whatever the top controller's child router shows with the feedback screen.
        // Unlike dialog, it does not check for a root controller and registers no change listener.
        getChildRouter()?.also {
            it.setPopsLastView(true)?.also { router ->
                router.setRoot(RouterTransaction.with(FeedbackController()))
            }
        }
    }

    /**
     * Pushes with a slide unless told otherwise, using the same handler for push and pop so the
     * screen leaves the way it came in.
     */
    private fun display(controller: Controller, animation: TransitionAnimation = TransitionAnimation.Slide()) {
        log.debug("display $controller")
        val handler = transitions.getHandler(animation)
        val transaction = RouterTransaction.with(controller)
            .pushChangeHandler(handler)
            .popChangeHandler(handler)

        activity.runOnUiThread {
            // An exception thrown by the push is logged instead of crashing the UI thread, so the
            // screen is simply not shown.
            runCatching { router.pushController(transaction) }
                .onFailure {
                    log.error(it)
                }
        }
    }

    private fun dialog(controller: Controller) {
        log.debug("dialog $controller")
        // Without a root controller there is no top controller whose child router could host the
        // dialog.
        if (!router.hasRootController()) return

        activity.runOnUiThread {
            // The child router is looked up inside the posted block, so it belongs to whichever
            // controller is on top when the block runs.
            val childRouter = getChildRouter() ?: return@runOnUiThread
            val transaction = RouterTransaction.with(controller)
            childRouter.apply {
                // Lets back remove the child router's last view, so popping closes the dialog
                // completely rather than leaving its root behind.
                setPopsLastView(true)
                addChangeListener(childListener)
            }
            // setRoot replaces any dialog the child router was already showing.
            childRouter.setRoot(transaction)
        }
    }

    /**
     * Returns null when the backstack is empty, which turns every target assignment into a no-op.
     */
    private fun getTopController(): Controller? = router.backstack.lastOrNull()?.controller

    /**
     * Passes the navigator's own container and a null tag, so callers ask the top controller for
     * its child router on that container.
     */
    private fun getChildRouter(): Router? = getTopController()
        ?.getChildRouter(container, null)

    private fun goToMail(mail: String) {
        // A parse that returns null does nothing, and any exception is logged instead of being
        // thrown.
        runCatching {
            val parsed = MailTo.parse(mail)
            if (parsed != null) {
                IntentBuilder(activity)
                    .setType("message/rfc822")
                    .addEmailTo(parsed.to ?: "")
                    .setSubject(parsed.subject ?: "")
                    .setChooserTitle(R.string.help_email_client_chooser)
                    .startChooser()
            }
        }.onFailure(log::error)
    }

    private fun goToExternalUrl(url: String) {
        // The Custom Tab's navigation bar is tinted with the app colour. The launch itself is not
        // wrapped in runCatching.
        val customTabIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setNavigationBarColor(Color.parseColor("#fdc612"))
                    .build()
            ).build()
        customTabIntent.launchUrl(activity, Uri.parse(url))
    }

    private fun String.isLocalUrl(): Boolean = runCatching {
        // The host must match exactly, so a URL without a host, or with a subdomain, counts as
        // external.
        Uri.parse(this).host == "survey-app.example"
    }.onFailure(log::error).getOrDefault(false)

    // Puts a home screen below the routes unless they already contain a root-level flow
    private fun prependHome(list: List<Route>): List<Route> = if (list.any {
            // If any route is a root-level flow, the list is used as given. Otherwise the feed tab
            // goes underneath: any route X gives [Home.Feed, X], and an empty list gives just
            // [Home.Feed].
            it.destination is Destination.Home || it.destination is Destination.Splash || it.destination is Destination.Auth
        }) {
        list
    } else {
        // The feed route is built from a destination alone, so its animations are Route's
        // defaults.
        listOf(Route(Destination.Home.Feed)) + list
    }
}
