/*
 * Read-only facts about the installed app and device: version, locale, system version and cache
 * directory.
 */
package com.obletix.config

import java.io.File
import java.util.Locale

interface ApplicationConfig {
    val applicationVersionName: String
    val systemLocale: Locale
    val systemVersionName: String
    val systemVersionNumber: Int
    val cache: File
}
