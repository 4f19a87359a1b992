package com.obletix.location

import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * coordinates is recomputed per read and throws NumberFormatException for NaN or infinite values.
 */
@Serializable
data class Location(
    val latitude: Double,
    val longitude: Double,
    val isMock: Boolean
) {
    // Latitude and longitude rounded half-up to five decimal places
    val coordinates: Pair<BigDecimal, BigDecimal> get() = (BigDecimal(latitude).setScale(5, BigDecimal.ROUND_HALF_UP) to BigDecimal(longitude).setScale(5, BigDecimal.ROUND_HALF_UP))
}
