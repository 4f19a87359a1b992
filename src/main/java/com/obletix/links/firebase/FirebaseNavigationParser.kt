/*
 * Maps a link URL to a navigation Destination: it logs the URL, records any "segment" query
 * parameter as an analytics property, strips one leading "v5" path segment, then dispatches on the
 * first segment. Unmatched paths return null.
 */
package com.obletix.links.firebase

import arrow.core.Option
import com.obletix.analytics.Analytics
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.NavigationParser
import com.obletix.url.Url

class FirebaseNavigationParser(
    private val analytics: Analytics,
    private val log: LogService
) : NavigationParser {

    override fun getDestination(url: Url): Destination? {
        log.log("Parsing URL from $url")

        url.params["segment"]?.let { segment -> analytics.property("segment", segment) }

        // Only one leading "v5" is removed, so "v5/feed" and "feed" both give Feed.
        return when (url.path.firstOrNull()) {
            "v5" -> getDestination(url.path.subList(1, url.path.size))
            else -> getDestination(url.path)
        }.orNull()
    }

    private fun getDestination(path: List<String>): Option<Destination> {
        return when (getPrimaryKey(path)) {
            "projects",
            "survey" -> getSurveyDestination(path)
            "feed" -> Option.just(Destination.Home.Feed)
            else -> Option.empty()
        }
    }

    private fun getSurveyDestination(path: List<String>): Option<Destination> {
        // A missing or non-numeric id, such as "survey/abc", gives no destination at all rather
        // than Details.
        val primary = getPrimaryValue(path) ?: return Option.empty()
        // For example, "survey/12/submission/7" gives Submission(12, 7), while
        // "survey/12/submission/x" falls back to Details(12).
        return when (getSecondaryKey(path)) {
            "submission" -> getSecondaryValue(path)?.let { secondary ->
                Option.just(Destination.Survey.Submission(primary, secondary))
            } ?: Option.just(Destination.Survey.Details(primary))
            else -> Option.just(Destination.Survey.Details(primary))
        }
    }

    private fun getPrimaryKey(path: List<String>): String? = path.getOrNull(0)
    private fun getPrimaryValue(path: List<String>): Long? = path.getOrNull(1)?.toLongOrNull()

    private fun getSecondaryKey(path: List<String>): String? = path.getOrNull(2)
    private fun getSecondaryValue(path: List<String>): Long? = path.getOrNull(3)?.toLongOrNull()
}
