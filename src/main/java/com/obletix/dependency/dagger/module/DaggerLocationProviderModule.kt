/*
 * Dagger module that builds one LocationModule per component from the current activity and the
 * user preferences. When it provides the module, its provider reads shared services from the
 * application-level component rather than from this graph.
 */
package com.obletix.dependency.dagger.module

import android.app.Activity
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.dependency.module.LocationModule
import com.obletix.location.delegate.dependency.DelegateLocationModule
import com.obletix.location.google.play.dependency.GooglePlayLocationModule
import com.obletix.location.profile.dependency.ProfileLocationModule
import com.obletix.preferences.feature.UserPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object DaggerLocationProviderModule {

    /**
     * Google Play's location first, the profile's country as the fallback; the stored last location
     * and the log come from the application's component.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideLocationModule(activity: Activity, preferences: UserPreferences): LocationModule {
        // The cast needs the Application to implement ApplicationComponentHolder; otherwise
        // injection throws a ClassCastException.
        val component = (activity.application as ApplicationComponentHolder).component
        // The delegate list holds just the Google Play source; the profile-based source goes in
        // separately as the fallback.
        return DelegateLocationModule(
            delegates = listOf(GooglePlayLocationModule(activity, component.logService).locationService),
            fallback = ProfileLocationModule(preferences).locationService,
            preferences = component.locationPreferences
        )
    }
}
