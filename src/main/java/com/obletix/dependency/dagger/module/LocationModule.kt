/*
 * Builds the app's single LocationService as a DelegateLocationService. It combines the Google
 * Play and Android location services with a profile-based fallback and the location preferences.
 */
package com.obletix.dependency.dagger.module

import com.obletix.location.LocationService
import com.obletix.location.android.AndroidLocationService
import com.obletix.location.delegate.DelegateLocationService
import com.obletix.location.google.play.GooglePlayLocationService
import com.obletix.location.profile.ProfileLocationService
import com.obletix.preferences.feature.LocationPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object LocationModule {
    /**
     * The delegates are listed Google Play first, then Android, whatever the parameter order.
     * DelegateLocationService receives that order and the separate fallback, so reordering this
     * list or swapping the fallback can change which source it consults.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideLocationService(
        android: AndroidLocationService,
        google: GooglePlayLocationService,
        preferences: LocationPreferences,
        profile: ProfileLocationService
    ): LocationService = DelegateLocationService(
        delegates = listOf(
            google,
            android
        ),
        fallback = profile,
        preferences = preferences
    )
}
