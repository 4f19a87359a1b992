/*
 * Turns an incoming intent into a navigation Destination by resolving it through Firebase Dynamic
 * Links, then the URL parser, then the navigation parser. Both lifecycle entry points delegate to
 * handleLink, and any thrown error becomes a logged Unknown, so callers always receive an Either.
 * A missing link at any stage becomes Empty.
 */
package com.obletix.links.firebase

import android.app.Activity
import android.content.Context
import android.content.Intent
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.DynamicLinkError
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.NavigationParser
import com.obletix.url.UrlParser
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException

class FirebaseDynamicLinkParser(
    private val log: LogService,
    private val navigation: NavigationParser,
    private val url: UrlParser
) : DynamicLinkParser {

    /**
     * Nothing to prepare here, because the Firebase instance is fetched inside handleLink on every
     * call.
     */
    override fun init(context: Context) {

    }

    /**
     * Anything thrown, including by await(), is logged and returned as Unknown, except
     * cancellation, which is passed on to the caller.
     */
    override suspend fun onStart(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination> = try {
        handleLink(intent)
    } catch (ce: CancellationException) {
        throw ce
    } catch (th: Throwable) {
        log.error(th)
        DynamicLinkError.Unknown(th).left()
    }

    /**
     * Every throwable here, cancellation included, is logged and returned as Unknown.
     */
    override suspend fun onNewIntent(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination> = try {
        handleLink(intent)
    } catch (th: Throwable) {
        log.error(th)
        DynamicLinkError.Unknown(th).left()
    }

    /**
     * Each step short-circuits to Empty when there is no link data, a null link Uri, a URL the
     * parser rejects, or no matching destination. The URL parser's own error is discarded.
     */
    private suspend fun handleLink(intent: Intent): Either<DynamicLinkError, Destination> =
        Either.fromNullable(FirebaseDynamicLinks.getInstance().getDynamicLink(intent).await())
            .mapLeft { DynamicLinkError.Empty }
            .flatMap { data -> Either.fromNullable(data.link).mapLeft { DynamicLinkError.Empty } }
            .map { link -> link.toString() }
            .flatMap { str -> url.getUrl(str).orNull()?.right() ?: DynamicLinkError.Empty.left() }
            .flatMap { link -> navigation.getDestination(link)?.right() ?: DynamicLinkError.Empty.left() }
}
