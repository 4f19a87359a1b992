/*
 * Supplies maintenance built from a fixed task set; every read of the getter constructs a new
 * DelegateMaintenance over that same set.
 */
package com.obletix.maintenance.delegate.dependency

import com.obletix.dependency.module.MaintenanceModule
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.Task
import com.obletix.maintenance.delegate.DelegateMaintenance

class DelegateMaintenanceModule(
    private val delegates: kotlin.collections.Set<Task>
): MaintenanceModule {
    override val maintenance: Maintenance
        get() = DelegateMaintenance(delegates)
}
