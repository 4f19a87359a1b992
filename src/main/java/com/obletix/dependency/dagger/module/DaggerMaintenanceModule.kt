/*
 * Dagger module that exposes the Maintenance held by the provided MaintenanceModule as one
 * instance per component.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.MaintenanceModule
import com.obletix.maintenance.Maintenance
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerMaintenanceModule {

    @JvmStatic
    @Singleton
    @Provides
    fun provideMaintenance(module: MaintenanceModule): Maintenance = module.maintenance
}
