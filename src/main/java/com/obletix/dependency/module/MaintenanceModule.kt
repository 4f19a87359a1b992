/*
 * Exposes one Maintenance object as a read-only property for implementers to provide.
 */
package com.obletix.dependency.module

import com.obletix.maintenance.Maintenance

interface MaintenanceModule {
    val maintenance: Maintenance
}
