/*
 * Collects getters for the base Preferences object and eight feature-specific preference objects,
 * letting callers fetch just the slice of stored settings they read or write.
 */
package com.obletix.dependency.component;

import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ActivityPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.LocationPreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.UserPreferences;

public interface PreferencesComponent {
    ActivityPreferences getActivityPreferences();
    ApiTokenPreferences getApiTokenPreferences();
    FeedbackPreferences getFeedbackPreferences();
    HomePreferences getHomePreferences();
    LocationPreferences getLocationPreferences();
    /**
     * This getter returns the base Preferences type from the parent package, while every other
     * getter here returns a type from the feature subpackage.
     */
    Preferences getPreferences();
    RegistrationPreferences getRegistrationPreferences();
    SplashPreferences getSplashPreferences();
    UserPreferences getUserPreferences();
}
