/*
 * Validates phone numbers and builds country entries using libphonenumber's metadata, with the
 * device SIM country read from TelephonyManager. isValid parses input against the chosen country's
 * region and may swap in the country matching the parsed calling code, while the list and SIM
 * lookups map region codes to calling codes. Both private getPhoneCountry overloads return
 * PhoneCountry.EMPTY whenever no positive calling code exists. The TelephonyManager and
 * PhoneNumberUtil are created lazily on first use.
 */
package com.obletix.telephony.libphonenumber

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.obletix.log.LogService
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumberManager
import com.obletix.telephony.PhoneValidationResult
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class LibPhoneNumberPhoneNumberManager(
    private val application: Application,
    private val log: LogService
) : PhoneNumberManager {

    private val manager: TelephonyManager by lazy {
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private val util: PhoneNumberUtil by lazy {
        PhoneNumberUtil.createInstance(application)
    }

    /**
     * A "+44 20 7946 0000" input with country US (prefix 1) parses to calling code 44, so the
     * result country becomes GB, but validity is still checked against region "US" and comes out
     * false.
     */
    override fun isValid(country: PhoneCountry, phone: String): PhoneValidationResult = try {
        val number = util.parse(phone, country.code)
        PhoneValidationResult(
            country = when (country.prefix) {
                number.countryCode -> country
                else -> getPhoneCountry(number.countryCode)
            },
            number = number.nationalNumber.toString(),
            isValid = util.isValidNumberForRegion(number, country.code)
        )
    } catch (exception: NumberParseException) {
        // A parse failure is an expected user-input case, so it logs at debug and returns the raw
        // input marked invalid.
        log.debug(exception.message ?: "Invalid phone number format $phone")
        PhoneValidationResult(
            country = country,
            number = phone,
            isValid = false
        )
    } catch (throwable: Throwable) {
        log.error(throwable)
        PhoneValidationResult(
            country = country,
            number = phone,
            isValid = false
        )
    }

    /**
     * Regions libphonenumber has no calling code for map to EMPTY and are dropped here.
     */
    override fun getPhoneCountryList(): List<PhoneCountry> =
        Locale.getISOCountries()
            .filterNotNull()
            .map { code -> getPhoneCountry(code) }
            .filter { country -> country != PhoneCountry.EMPTY }

    override fun getGetSimCardPhoneCountry(): PhoneCountry =
        getPhoneCountry((manager.simCountryIso ?: "").uppercase(Locale.ROOT))

    private fun getPhoneCountry(region: String): PhoneCountry {
        val code = util.getCountryCodeForRegion(region)
        return when {
            code > 0 -> PhoneCountry(
                prefix = code,
                code = region,
                name = Locale("", region).displayName
            )
            else -> PhoneCountry.EMPTY
        }
    }

    private fun getPhoneCountry(countryCode: Int) =
        when {
            countryCode > 0 -> {
                // A calling code shared by several regions resolves to one main region, for
                // example 1 to "US".
                val region = util.getRegionCodeForCountryCode(countryCode)
                val locale = Locale("", region)
                PhoneCountry(
                    prefix = countryCode,
                    code = region,
                    name = locale.displayName
                )
            }
            else -> PhoneCountry.EMPTY
        }
}
