/*
 * Reads and writes the last stored Location.
 */
package com.obletix.preferences.feature;

import com.obletix.location.Location;

public interface LocationPreferences {

    public Location getLast();

    public void setLast(final Location value);

}
