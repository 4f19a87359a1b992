/*
 * Inputs to the settings update logic: DataChanged carries a version string, and the eight Click
 * objects are handled by SettingsClickUpdateDelegate.
 */
package com.obletix.settings.domain

sealed class Event {
    data class DataChanged(val version: String) : Event()

    sealed class Click : Event() {
        object Help : Click()
        object FAQ : Click()
        object Communication : Click()
        object Privacy : Click()
        object Terms : Click()
        object OpenSource : Click()
        object Website : Click()
        object Deactivate : Click()
    }
}
