/*
 * Tracks a triggered flag and its OffsetDateTime, and exposes a given flag that can only be read.
 */
package com.obletix.preferences.feature;

import org.threeten.bp.OffsetDateTime;

public interface FeedbackPreferences {

    public boolean isTriggered();

    public void setTriggered(final boolean triggered);

    public OffsetDateTime getTriggeredAt();

    public void setTriggeredAt(final OffsetDateTime value);

    public boolean isGiven();

}
