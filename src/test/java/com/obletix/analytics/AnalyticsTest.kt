/*
 * Checks that a single analytics call reaches both Facebook app events and Firebase, reading each
 * library's output from Robolectric's captured log. Debug logging for the APP_EVENTS behavior is
 * turned on first, because the assertion on the FacebookSDK.AppEvents tag depends on those log
 * lines being written.
 */
package com.obletix.analytics

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.feature.feed.analytics.FeedPollAnalyticsEvent
import com.obletix.resetWorkManager
import com.obletix.user.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun userAndEventsReachFacebookAndFirebase() {
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        // The analytics object comes from the application component, so it is the one the app
        // itself uses.
        val analytics = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.analytics

        analytics.identify(UserProfile(id = 42))
        analytics.track(FeedPollAnalyticsEvent.OptionSelected("poll-7", "Supermarket", true))

        // The numeric profile id reaches Facebook as the string "42".
        assertEquals("42", AppEventsLogger.getUserID())
        // The event name and poll id are matched as JSON fragments inside any single logged
        // message.
        assertTrue(ShadowLog.getLogsForTag("FacebookSDK.AppEvents").any {
            "\"_eventName\":\"Poll - Option selected\"" in it.msg && "\"poll_id\":\"poll-7\"" in it.msg
        })
        val firebase = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue("user id 42" in firebase)
        // The Firebase line must match exactly, including the parameter order and the map
        // formatting.
        assertTrue("event Poll - Option selected {is_selected=true, option=Supermarket, poll_id=poll-7}" in firebase)
    }
}
