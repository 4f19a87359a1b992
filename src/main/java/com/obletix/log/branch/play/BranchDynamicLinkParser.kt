/*
 * Turns a Branch.io session for an incoming Activity intent into a navigation Destination. Each
 * entry point first converts the intent's URI into a fallback Url, then suspends until Branch
 * calls the listener built by toCallback, or until 10 seconds pass. The listener resumes with a
 * destination taken from Branch's data, or from the fallback. A Branch error cancels the wait
 * instead. Timeouts and errors are logged and returned as DynamicLinkError.Empty, while the
 * caller's own cancellation is rethrown. init gets the Branch instance and attaches the tracker's
 * distinct id as request metadata.
 */
package com.obletix.log.branch.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import com.obletix.analytics.AnalyticsTracker
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.DynamicLinkError
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.NavigationParser
import com.obletix.url.Url
import com.obletix.url.UrlParser
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * Branch.io implementation of the dynamic link parser interface
 *
 * @param log           The log service
 * @param navigation    The navigation service
 * @param parser        The url parser
 * @param tracker       The analytics tracker
 */
class BranchDynamicLinkParser constructor(
    private val log: LogService,
    private val navigation: NavigationParser,
    private val parser: UrlParser,
    private val tracker: AnalyticsTracker
) : DynamicLinkParser {

    override fun init(context: Context) {
        val branch = Branch.getAutoInstance(context)
        // When distinctId is null, no metadata is set.
        tracker.distinctId?.run {
            branch.setRequestMetadata("\$mixpanel_distinct_id", this)
        }
    }

    override suspend fun onStart(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination> {
        // The fallback is computed before the session starts so the callback can use it when
        // Branch returns no data.
        val deepLink = toUrl(intent.data)
        return try {
            withTimeout(10000L) {
                suspendCancellableCoroutine<Either<DynamicLinkError, Destination>> { continuation ->
                    intent.putExtra("branch_force_new_session", true)
                    Branch.sessionBuilder(activity)
                        .withCallback(toCallback(continuation, deepLink))
                        .withData(intent.data)
                        .init()
                }
            }
        } catch (e: TimeoutCancellationException) {
            // This clause must come before the CancellationException one.
            // TimeoutCancellationException is a subclass of it, so if the order were swapped,
            // timeouts would be rethrown instead of returned as Empty.
            log.error(e)
            DynamicLinkError.Empty.left()
        } catch (e: CancellationException) {
            // Rethrowing lets the calling coroutine's cancellation propagate instead of becoming a
            // result.
            throw e
        } catch (e: Throwable) {
            // Every failure other than cancellation of the caller, whether a timeout, a Branch
            // error or anything else, is logged and reported as Empty.
            log.error(e)
            DynamicLinkError.Empty.left()
        }
    }

    override suspend fun onNewIntent(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination> {
        val deepLink = toUrl(intent.data)
        return try {
            withTimeout(10000L) {
                suspendCancellableCoroutine<Either<DynamicLinkError, Destination>> { continuation ->
                    intent.putExtra("branch_force_new_session", true)
                    // Unlike onStart, this path passes no data to the builder and calls reInit.
                    // The timeout and error mapping are the same.
                    Branch.sessionBuilder(activity)
                        .withCallback(toCallback(continuation, deepLink))
                        .reInit()
                }
            }
        } catch (e: TimeoutCancellationException) {
            log.error(e)
            DynamicLinkError.Empty.left()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            log.error(e)
            DynamicLinkError.Empty.left()
        }
    }

    private fun toCallback(
        continuation: CancellableContinuation<Either<DynamicLinkError, Destination>>,
        link: Url?
    ): Branch.BranchReferralInitListener {
        return Branch.BranchReferralInitListener { data, error ->
            log.debug("BranchReferralInitListener callback $data $error")

            when {
                // The RuntimeException is thrown out of suspendCancellableCoroutine and reaches
                // the Throwable catch, so a Branch error ends as Empty.
                error != null -> continuation.cancel(toException(error))
                // The onCancellation lambda logs the cause when the coroutine was already
                // cancelled, for example by the timeout, before the value could be delivered.
                data != null -> continuation.resume(toDestination(data, link)) { cause -> log.error(cause) }
                else -> {
                    // With neither data nor error, the intent's fallback URL is resolved directly.
                    // A null link, or a URL with no destination, gives Empty.
                    continuation.resume(
                        Either.fromNullable(link)
                            .flatMap { url -> Either.fromNullable(navigation.getDestination(url)).mapLeft { DynamicLinkError.Empty } }
                            .mapLeft { DynamicLinkError.Empty }
                    ) { cause -> log.error(cause) }
                }
            }
        }
    }

    /**
     * Schemes other than obletix, http and https give null, which leaves the callback no
     * fallback.
     */
    private fun toUrl(deepLink: Uri?): Url? = when {
        deepLink == null -> null
        deepLink.toString().startsWith("obletix:", ignoreCase = true) -> {
            deepLink.toString().replaceFirst("obletix:", "https:", ignoreCase = true).run {
                parser.getUrl(this).orNull()
            }
        }
        deepLink.toString().startsWith("http:", ignoreCase = true) || deepLink.toString().startsWith("https:", ignoreCase = true) -> {
            deepLink.toString().run {
                parser.getUrl(this).orNull()
            }
        }
        else -> null
    }

    /**
     * The code and message are kept in the exception text so the logged error identifies the
     * Branch failure.
     */
    private fun toException(error: BranchError): Throwable = RuntimeException(
        "Branch.io Error code=${error.errorCode} message=${error.message}"
    )

    private fun toDestination(data: JSONObject, fallback: Url?): Either<DynamicLinkError, Destination> {
        // If the deep link path is missing or fails to parse, the fallback from the intent is used
        // instead. A URL that the navigation parser cannot map still gives Empty.
        val link = data.optString("\$deeplink_path")
        return Either.fromNullable(parser.getUrl(link).orNull() ?: fallback)
            .mapLeft { DynamicLinkError.Empty }
            .flatMap { url -> Either.fromNullable(navigation.getDestination(url)).mapLeft { DynamicLinkError.Empty } }
    }
}
