/*
 * Gathers five token, config, profile and submission-sync tasks into one DelegateMaintenance,
 * bound as the app's single Maintenance.
 */
package com.obletix.dependency.dagger.module

import com.obletix.maintenance.DelegateMaintenance
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.delegate.RefreshCognitoTokenTask
import com.obletix.maintenance.delegate.RefreshFeatureConfigTask
import com.obletix.maintenance.delegate.RefreshNotificationTokenTask
import com.obletix.maintenance.delegate.RefreshProfileTask
import com.obletix.maintenance.delegate.RetrySubmissionSyncTask
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object MaintenanceModule {

    /**
     * Kotlin's setOf builds a LinkedHashSet, so insertion order is kept but entries that compare
     * equal collapse into one. Each parameter has its own type, so five entries remain unless two
     * tasks are equal. A new task must be added here as both a parameter and a set entry.
     */
    @Provides
    @Singleton
    fun provideMaintenance(
        cognito: RefreshCognitoTokenTask,
        feature: RefreshFeatureConfigTask,
        notification: RefreshNotificationTokenTask,
        profile: RefreshProfileTask,
        sync: RetrySubmissionSyncTask
    ): Maintenance = DelegateMaintenance(
        setOf(
            cognito,
            feature,
            notification,
            profile,
            sync
        )
    )
}
