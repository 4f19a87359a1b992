package com.obletix.feature.product.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Every event reports the same screen name and no properties.
 */
sealed class ProductAnalyticsEvents(
    private val event: String
) : AnalyticsEvent {

    override fun getScreen(): String = "Product"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = emptyMap()

    object Fetched : ProductAnalyticsEvents("Fetched")

    object Submit : ProductAnalyticsEvents("Submitted")
}
