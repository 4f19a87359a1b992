/*
 * Reads and writes a UserActivitySummary, and a boolean that records whether payment has been
 * introduced.
 */
package com.obletix.preferences.feature;

import com.obletix.activity.UserActivitySummary;

public interface ActivityPreferences {

    public UserActivitySummary getSummary();

    public void setSummary(final UserActivitySummary summary);

    public boolean isPaymentIntroduced();

    public void setPaymentIntroduced(final boolean value);

}
