/*
 * Reads and writes the stored navigation Destination.
 */
package com.obletix.preferences.feature;

import com.obletix.navigation.Destination;

public interface SplashPreferences {

    public Destination getDestination();

    public void setDestination(final Destination destination);

}
