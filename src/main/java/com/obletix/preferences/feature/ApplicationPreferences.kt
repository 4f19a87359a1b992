package com.obletix.preferences.feature

import com.obletix.preferences.Preferences

/**
 * The application-wide preferences, handed out like the feature preferences.
 */
interface ApplicationPreferences : Preferences
