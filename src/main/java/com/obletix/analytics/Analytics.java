/*
 * Contract for an analytics backend that records events and properties against an identified user
 * profile.
 */
package com.obletix.analytics;

import com.obletix.user.UserProfile;

public interface Analytics {

    void init();

    void identify(UserProfile profile);

    void track(AnalyticsEvent event);

    void property(String name, Object value);

    void flush();

    void alias(String id);

}
