/*
 * Reads and writes the last sync time as an OffsetDateTime.
 */
package com.obletix.preferences.feature;

import org.threeten.bp.OffsetDateTime;

public interface LabsPreferences {

    public OffsetDateTime getLastSync();

    public void setLastSync(final OffsetDateTime datetime);

}
