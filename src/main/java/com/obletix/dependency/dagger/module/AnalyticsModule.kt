/*
 * Dagger bindings for analytics. Analytics is one DelegateAnalytics over the Facebook, Firebase
 * and Mixpanel backends, while AnalyticsTracker is bound straight to the Mixpanel backend.
 */
package com.obletix.dependency.dagger.module

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsTracker
import com.obletix.analytics.delegate.DelegateAnalytics
import com.obletix.analytics.facebook.FacebookAnalytics
import com.obletix.analytics.firebase.FirebaseAnalytics
import com.obletix.analytics.mixpanel.MixpanelAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AnalyticsModule {

    /**
     * This is a singleton, so every injection of Analytics shares one delegate. The backends are
     * passed in Facebook, Firebase, Mixpanel order.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideAnalytics(
        facebook: FacebookAnalytics,
        firebase: FirebaseAnalytics,
        mixpanel: MixpanelAnalytics
    ): Analytics =
        DelegateAnalytics(listOf(facebook, firebase, mixpanel))

    /**
     * Calls made through AnalyticsTracker reach only Mixpanel, not the other two backends.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideAnalyticsTracker(delegate: MixpanelAnalytics): AnalyticsTracker = delegate
}
