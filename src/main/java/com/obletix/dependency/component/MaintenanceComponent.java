/*
 * Provides the Maintenance object through its one getter to any holder of an implementation.
 */
package com.obletix.dependency.component;

import com.obletix.maintenance.Maintenance;

public interface MaintenanceComponent {
    Maintenance getMaintenance();
}
