/*
 * Shows a notification by title, body and channel name, optionally with an image.
 */
package com.obletix.notification;

public interface NotificationDisplay {

    void showNotification(final String title, final String body, final String channel, final String image);

    void showNotification(final String title, final String body, final String channel);

}
