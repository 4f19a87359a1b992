/*
 * Checks how DelegateNavigationParser maps https links on the app's host to Destinations. Each
 * link is built from path segments and query parameters, and no Android runtime is needed. The
 * analytics stub keeps only property calls, storing them in properties, where the segment test
 * reads them. The log stub ignores every call.
 */
package com.obletix.links.delegate

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.url.Url
import com.obletix.user.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DelegateNavigationParserTest {

    /**
     * Written only by the analytics stub's property method. JUnit creates a new test instance for
     * each test, so this map starts empty each time.
     */
    private val properties = mutableMapOf<String, Any>()

    private val parser = DelegateNavigationParser(
        analytics = object : Analytics {
            override fun init() = Unit
            override fun identify(profile: UserProfile) = Unit
            override fun track(event: AnalyticsEvent) = Unit
            override fun property(name: String, value: Any) { properties[name] = value }
            override fun flush() = Unit
            override fun alias(id: String) = Unit
        },
        log = object : LogService {
            override fun init() = Unit
            override fun log(message: String) = Unit
            override fun identify(id: Long) = Unit
            override fun error(e: Throwable) = Unit
            override fun debug(message: String, e: Throwable?) = Unit
        }
    )

    /**
     * The segments become the URL path in the order given, so parse("survey", "12") gives the path
     * [survey, 12].
     */
    private fun parse(vararg path: String, params: Map<String, String> = emptyMap()) =
        parser.getDestination(Url(scheme = "https", host = "obletix.com", path = path.toList(), params = params))

    @Test
    fun surveyLinksLeadToDetailsOrSubmission() {
        assertEquals(Destination.Survey.Details(12), parse("survey", "12"))
        // A "projects" path leads to the same survey details as "survey".
        assertEquals(Destination.Survey.Details(7), parse("projects", "7"))
        assertEquals(Destination.Survey.Submission(12, 34), parse("survey", "12", "submission", "34"))
        // a submission id that is not a number falls back to the survey
        assertEquals(Destination.Survey.Details(12), parse("survey", "12", "submission", "x"))
        // A survey id that is not a number, or no id at all, gives no destination.
        assertNull(parse("survey", "abc"))
        assertNull(parse("survey"))
    }

    @Test
    fun oneVersionPrefixIsSkipped() {
        assertEquals(Destination.Home.Feed, parse("v5", "feed"))
        assertEquals(Destination.Survey.Details(3), parse("v5", "survey", "3"))
        // Only a single leading version segment is skipped. A second one is read as an unknown
        // segment, which gives null.
        assertNull(parse("v5", "v5", "feed"))
        assertNull(parse("unknown"))
    }

    @Test
    fun segmentIsRecordedEvenWithoutDestination() {
        // The segment parameter is recorded as an analytics property even when the link leads
        // nowhere.
        assertNull(parse("nothing", params = mapOf("segment" to "spring")))
        assertEquals("spring", properties["segment"])
    }
}
