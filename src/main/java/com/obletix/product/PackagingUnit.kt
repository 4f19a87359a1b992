/*
 * The units in which a product's package size can be given.
 */
package com.obletix.product

enum class PackagingUnit {
    CubicCentimeter,
    Centiliter,
    Milliliter,
    Liter,
    FluidOunce,
    Pound,
    Ounce,
    Meter,
    Miligram,
    Gram,
    Kilogram,
    Unit,
    Other
}
