/*
 * Declares listing of phone countries, SIM-based country lookup and per-country number validation.
 */
package com.obletix.telephony;

import java.util.List;

public interface PhoneNumberManager {

    List<PhoneCountry> getPhoneCountryList();

    PhoneCountry getGetSimCardPhoneCountry();

    PhoneValidationResult isValid(PhoneCountry country, String number);

}
