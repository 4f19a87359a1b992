/*
 * Dagger module that exposes the permission manager and the usage-stats permission of the provided
 * PermissionModule as per-component singletons, so every injection site shares the same two
 * objects.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.PermissionModule
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.permission.PermissionManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerPermissionModule {

    @JvmStatic
    @Singleton
    @Provides
    fun providePermissionManager(module: PermissionModule): PermissionManager = module.permissionManager

    @JvmStatic
    @Singleton
    @Provides
    fun provideUsageStatsPermission(module: PermissionModule): AppUsageStatsPermission = module.usageStatsPermission
}
