/*
 * Dagger module that exposes the location service of the provided LocationModule as one instance
 * per component.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.LocationModule
import com.obletix.location.LocationService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object DaggerLocationModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideLocationService(module: LocationModule): LocationService = module.locationService
}
