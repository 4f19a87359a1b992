/*
 * Defines the barcode screen's analytics events as a sealed set; each reports screen "Barcode",
 * its own event name, and properties that default to an empty map.
 */
package com.obletix.camera.barcode.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.barcode.Barcode

sealed class BarcodeAnalyticsEvents(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override fun getScreen(): String = "Barcode"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object View : BarcodeAnalyticsEvents("Viewed")

    /**
     * Builds its properties once, at construction, from the barcode's type value and raw value.
     */
    data class Scan(
        private val barcode: Barcode
    ) : BarcodeAnalyticsEvents(
        event = "Scanned",
        properties = mapOf(
            "barcode_type" to barcode.type.value,
            "barcode_value" to barcode.value
        )
    )
}
