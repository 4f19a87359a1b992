/*
 * Abstracts where preference stores come from. One implementation exposes a typed store per
 * feature, a general Preferences store and a ReminderConfigStorage. DaggerPreferenceProviderModule
 * binds this interface to BinaryPreferencesModule. DaggerPreferenceModule then re-exports each
 * feature store and the general store as Dagger singletons, so callers normally inject the
 * specific store rather than this interface.
 */
package com.obletix.dependency.module

import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.ActivityPreferences
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.ApplicationPreferences
import com.obletix.preferences.feature.CognitoPreferences
import com.obletix.preferences.feature.FeedPreferences
import com.obletix.preferences.feature.FeedbackPreferences
import com.obletix.preferences.feature.HomePreferences
import com.obletix.preferences.feature.LabsPreferences
import com.obletix.preferences.feature.LocationPreferences
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.survey.reminder.ReminderConfigStorage

interface PreferencesModule {
    val activityPreferences: ActivityPreferences
    val applicationPreferences: ApplicationPreferences
    val apiTokenPreferences: ApiTokenPreferences
    val cognitoPreferences: CognitoPreferences
    val feedPreferences: FeedPreferences
    val feedbackPreferences: FeedbackPreferences
    val homePreferences: HomePreferences
    val labsPreferences: LabsPreferences
    val locationPreferences: LocationPreferences
    val phonePreferences: PhonePreferences
    /**
     * The general store sits alongside the feature stores; DaggerPreferenceModule provides it
     * under the plain Preferences type.
     */
    val preferences: Preferences
    val registrationPreferences: RegistrationPreferences
    /**
     * This is the only member whose type lies outside the preferences packages, and the one member
     * DaggerPreferenceModule does not re-export.
     */
    val reminderConfigStorage: ReminderConfigStorage
    val splashPreferences: SplashPreferences
    val userPreferences: UserPreferences
}
