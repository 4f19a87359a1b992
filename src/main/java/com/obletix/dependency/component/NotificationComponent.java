/*
 * Supplies two notification collaborators, the NotificationConfig and the NotificationDisplay,
 * each through its own separate getter.
 */
package com.obletix.dependency.component;

import com.obletix.notification.NotificationConfig;
import com.obletix.notification.NotificationDisplay;

public interface NotificationComponent {
    NotificationConfig getNotificationConfig();

    NotificationDisplay getNotificationDisplay();
}
