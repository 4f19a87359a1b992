/*
 * Dagger module that takes the content resolver, the resources and the telephony manager from the
 * Application given at construction.
 */
package com.obletix.dependency.dagger.module

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    fun provideContentResolver(): ContentResolver = application.contentResolver

    @Provides
    fun provideResources(): Resources = application.resources

    /**
     * The cast to a non-null type throws if getSystemService returns null, so a missing telephony
     * service fails at injection.
     */
    @Provides
    fun provideTelephonyManager(): TelephonyManager =
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
