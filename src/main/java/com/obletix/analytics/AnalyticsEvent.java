/*
 * Describes one analytics event by its screen, name and property map.
 */
package com.obletix.analytics;

import java.util.Map;

public interface AnalyticsEvent {

    String getScreen();

    String getEvent();

    Map<String, Object> getProperties();

}
