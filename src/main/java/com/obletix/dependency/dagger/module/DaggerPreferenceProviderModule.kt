/*
 * Binds the PreferencesModule interface to a BinaryPreferencesModule built from the Application,
 * as one shared instance that every preference provider reads from.
 */
package com.obletix.dependency.dagger.module

import android.app.Application

import com.obletix.dependency.module.PreferencesModule
import com.obletix.preferences.binary.dependency.BinaryPreferencesModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object DaggerPreferenceProviderModule {
    @Provides
    @Singleton
    fun providePreferencesModule(application: Application): PreferencesModule {
        // Passing the Application rather than an Activity ties this singleton to a context that
        // lives as long as the process.
        return BinaryPreferencesModule(context = application)
    }
}
