/*
 * Exposes each preference store held by the PreferencesModule to the Dagger graph as a singleton.
 * Every provider takes the same PreferencesModule, which DaggerPreferenceProviderModule binds to
 * BinaryPreferencesModule, and returns one of its properties. As a result, all feature stores come
 * from one backing implementation. Swapping that implementation means changing only the
 * PreferencesModule binding, not these providers.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.PreferencesModule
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
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Each function only reads a property off its argument, so the object holds no state of its own,
 * and each provider is independent of the others.
 */
@Module
internal object DaggerPreferenceModule {

    @Provides
    @Singleton
    fun providePreferences(module: PreferencesModule): Preferences = module.preferences

    @Provides
    @Singleton
    fun provideActivityPreferences(module: PreferencesModule): ActivityPreferences = module.activityPreferences

    @Provides
    @Singleton
    fun provideApiTokenPreferences(module: PreferencesModule): ApiTokenPreferences = module.apiTokenPreferences

    @JvmStatic
    @Provides
    @Singleton
    fun provideApplicationPreferences(module: PreferencesModule): ApplicationPreferences = module.applicationPreferences

    @Provides
    @Singleton
    fun provideCognitoPreferences(module: PreferencesModule): CognitoPreferences = module.cognitoPreferences

    @Provides
    @Singleton
    fun provideFeedPreferences(module: PreferencesModule): FeedPreferences = module.feedPreferences

    @Provides
    @Singleton
    fun provideFeedbackPreferences(module: PreferencesModule): FeedbackPreferences = module.feedbackPreferences

    @Provides
    @Singleton
    fun provideHomePreferences(module: PreferencesModule): HomePreferences = module.homePreferences

    @Provides
    @Singleton
    fun provideLabsPreferences(module: PreferencesModule): LabsPreferences = module.labsPreferences

    @Provides
    @Singleton
    fun provideLocationPreferences(module: PreferencesModule): LocationPreferences = module.locationPreferences

    @Provides
    @Singleton
    fun providePhonePreferences(module: PreferencesModule): PhonePreferences = module.phonePreferences

    @Provides
    @Singleton
    fun provideRegistrationPreferences(module: PreferencesModule): RegistrationPreferences = module.registrationPreferences

    @Provides
    @Singleton
    fun provideSplashPreferences(module: PreferencesModule): SplashPreferences = module.splashPreferences

    @Provides
    @Singleton
    fun provideUserPreferences(module: PreferencesModule): UserPreferences = module.userPreferences

}
