package com.obletix.data.local

import com.obletix.R
import com.obletix.legal.LicenseDetails

/**
 * The open-source libraries the app ships, each with its home page and licence text.
 */
internal fun LicenseDetailsValues(): List<LicenseDetails> = listOf(
    LicenseDetails(1, R.string.license_androidx_title, R.string.license_androidx_url, R.string.license_apache_info, R.string.license_apache_2_0),
    LicenseDetails(2, R.string.license_kotlin_title, R.string.license_kotlin_url, R.string.license_apache_info, R.string.license_apache_2_0),
    LicenseDetails(3, R.string.license_okhttp_title, R.string.license_okhttp_url, R.string.license_apache_info, R.string.license_apache_2_0),
    LicenseDetails(4, R.string.license_retrofit_title, R.string.license_retrofit_url, R.string.license_apache_info, R.string.license_apache_2_0),
    LicenseDetails(5, R.string.license_threetenbp_title, R.string.license_threetenbp_url, R.string.license_bsd_info, R.string.license_bsd)
)
