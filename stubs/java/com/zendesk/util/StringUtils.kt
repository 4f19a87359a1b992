// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.util

object StringUtils {

    @JvmField
    val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"

    /** True for null, "" and whitespace-only strings. */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value == null || value.isBlank()

    @JvmStatic
    fun hasLength(value: String?): Boolean = !isEmpty(value)

    /** The value itself, or "" for null. */
    @JvmStatic
    fun ensureEmpty(value: String?): String = value ?: ""

    /** Joins the items with commas; null or empty gives "". */
    @JvmStatic
    fun toCsvString(items: List<String?>?): String = items?.joinToString(",") ?: ""

    /** Splits a comma separated string; null or blank gives an empty list. */
    @JvmStatic
    fun fromCsv(csv: String?): List<String> = if (isEmpty(csv)) emptyList() else csv!!.split(",")
}
