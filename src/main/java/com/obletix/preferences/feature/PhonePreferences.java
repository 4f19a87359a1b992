/*
 * Reads and writes the last stored SmsResult.
 */
package com.obletix.preferences.feature;

import com.obletix.telephony.SmsResult;

public interface PhonePreferences {

    SmsResult getLast();

    void setLast(final SmsResult value);

}
