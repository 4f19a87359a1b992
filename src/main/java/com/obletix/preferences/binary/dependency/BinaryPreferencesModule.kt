/*
 * Builds one binary preferences store for the app and hands out feature-specific preference
 * objects that are all backed by it. The store is created once, when the module is constructed.
 * Every property getter then wraps that same store in a new wrapper object on each access, so
 * wrappers hold no state of their own, and a write through one wrapper can be read through any
 * other. The persistable registration done at build time must match the CognitoIdentityPersistable
 * objects that the cognito delegate writes.
 */
package com.obletix.preferences.binary.dependency

import android.content.Context
import com.dalritia.binaryprefs.BinaryPreferencesBuilder
import com.dalritia.binaryprefs.Preferences
import com.obletix.dependency.module.PreferencesModule
import com.obletix.preferences.binary.BinaryPreferences
import com.obletix.preferences.binary.delegate.persistable.CognitoIdentityPersistable
import com.obletix.preferences.binary.feature.BinaryActivityPreferences
import com.obletix.preferences.binary.feature.BinaryApiTokenPreferences
import com.obletix.preferences.binary.feature.BinaryCognitoPreferences
import com.obletix.preferences.binary.feature.BinaryFeedPreferences
import com.obletix.preferences.binary.feature.BinaryFeedbackPreferences
import com.obletix.preferences.binary.feature.BinaryHomePreferences
import com.obletix.preferences.binary.feature.BinaryLabsPreferences
import com.obletix.preferences.binary.feature.BinaryLocationPreferences
import com.obletix.preferences.binary.feature.BinaryPhonePreferences
import com.obletix.preferences.binary.feature.BinaryRegistrationPreferences
import com.obletix.preferences.binary.feature.BinaryReminderConfigStorage
import com.obletix.preferences.binary.feature.BinarySplashPreferences
import com.obletix.preferences.binary.feature.BinaryUserPreferences
import com.obletix.survey.reminder.ReminderConfigStorage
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

/**
 * The context is only used in the property initializer below and is not kept as a field.
 */
class BinaryPreferencesModule(context: Context) : PreferencesModule {
    /**
     * Built eagerly and shared by all the getters below, so building happens once per module
     * instance.
     */
    private val binaryPreferences: Preferences = BinaryPreferencesBuilder(context)
        .migrateFrom(context.getSharedPreferences("preferences", Context.MODE_PRIVATE))
        .registerPersistable("cognito_identity", CognitoIdentityPersistable::class.java)
        .supportInterProcess(true)
        .build()

    /**
     * Uses a custom getter rather than an initializer, so each read makes a fresh
     * BinaryPreferences over the shared store.
     */
    override val preferences: com.obletix.preferences.Preferences get() = BinaryPreferences(binaryPreferences)
    override val activityPreferences: ActivityPreferences get() = BinaryActivityPreferences(binaryPreferences)
    /**
     * Returns the same BinaryPreferences class as preferences, so both properties act on the same
     * data.
     */
    override val applicationPreferences: ApplicationPreferences get() = BinaryPreferences(binaryPreferences)
    override val apiTokenPreferences: ApiTokenPreferences get() = BinaryApiTokenPreferences(binaryPreferences)
    override val cognitoPreferences: CognitoPreferences get() = BinaryCognitoPreferences(binaryPreferences)
    override val feedPreferences: FeedPreferences get() = BinaryFeedPreferences(binaryPreferences)
    override val feedbackPreferences: FeedbackPreferences get() = BinaryFeedbackPreferences(binaryPreferences)
    override val homePreferences: HomePreferences get() = BinaryHomePreferences(binaryPreferences)
    override val labsPreferences: LabsPreferences get() = BinaryLabsPreferences(binaryPreferences)
    override val locationPreferences: LocationPreferences get() = BinaryLocationPreferences(binaryPreferences)
    override val phonePreferences: PhonePreferences get() = BinaryPhonePreferences(binaryPreferences)
    override val registrationPreferences: RegistrationPreferences get() = BinaryRegistrationPreferences(binaryPreferences)
    /**
     * The reminder config storage is backed by the same shared store as the preference wrappers.
     */
    override val reminderConfigStorage: ReminderConfigStorage get() = BinaryReminderConfigStorage(binaryPreferences)
    override val splashPreferences: SplashPreferences get() = BinarySplashPreferences(binaryPreferences)
    override val userPreferences: UserPreferences get() = BinaryUserPreferences(binaryPreferences)
}
