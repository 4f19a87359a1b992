/*
 * Marks a 12-hour clock time as before or after noon.
 */
package com.obletix.ui.material.picker.data

enum class TimesOfDay {
    AM,
    PM
}
