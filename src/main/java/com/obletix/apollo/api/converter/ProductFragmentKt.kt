/*
 * Converts a product fragment into the domain Product, including its barcode, packaging and
 * images. A null image list becomes an empty list, and every image gets ProductImageType.UNKNOWN.
 * Enum values the mapping does not name fall back to Other.
 */
package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.ProductFragment
import com.obletix.apollo.type.PackagingFormatEnum
import com.obletix.apollo.type.PackagingUnitEnum
import com.obletix.barcode.Barcode
import com.obletix.media.MediaImage
import com.obletix.product.Packaging
import com.obletix.product.PackagingFormat
import com.obletix.product.PackagingUnit
import com.obletix.product.Product
import com.obletix.product.ProductImage
import com.obletix.product.ProductImageType

fun ProductFragment.toProduct(): Product = Product(
    barcode = barcode.toBarcode(),
    brand = brand,
    manufacturer = manufacturer,
    product = product,
    packaging = packaging?.toPackaging(),
    images = images?.map { ProductImage(
        type = ProductImageType.UNKNOWN,
        image = it.toMediaImage()
    ) } ?: emptyList()
)

private fun ProductFragment.Barcode.toBarcode(): Barcode = Barcode(
    type = type.toBarcodeType(),
    value = value
)

/**
 * A missing width or height becomes 0, so MediaImage always receives numbers.
 */
private fun ProductFragment.Image.toMediaImage(): MediaImage = MediaImage(
    url = url,
    width = width ?: 0,
    height = height ?: 0
)

/**
 * Each named unit maps one to one; both the UNKNOWN__ and UNKNOWN entries collapse into Other.
 */
private fun PackagingUnitEnum.toPackagingUnit(): PackagingUnit = when (this) {
    PackagingUnitEnum.ML -> PackagingUnit.Milliliter
    PackagingUnitEnum.CC -> PackagingUnit.CubicCentimeter
    PackagingUnitEnum.CL -> PackagingUnit.Centiliter
    PackagingUnitEnum.L -> PackagingUnit.Liter
    PackagingUnitEnum.FLOZ -> PackagingUnit.FluidOunce
    PackagingUnitEnum.LB -> PackagingUnit.Pound
    PackagingUnitEnum.OZ -> PackagingUnit.Ounce
    PackagingUnitEnum.M -> PackagingUnit.Meter
    PackagingUnitEnum.MG -> PackagingUnit.Miligram
    PackagingUnitEnum.G -> PackagingUnit.Gram
    PackagingUnitEnum.KG -> PackagingUnit.Kilogram
    PackagingUnitEnum.UNIT -> PackagingUnit.Unit
    PackagingUnitEnum.UNKNOWN__, PackagingUnitEnum.UNKNOWN -> PackagingUnit.Other
}

/**
 * Built only when the fragment has packaging; size is passed through unchanged.
 */
private fun ProductFragment.Packaging.toPackaging(): Packaging = Packaging(
    size = size,
    unit = sizeUnit.toPackagingUnit(),
    format = format.toPackagingFormat()
)

/**
 * PACKAGE is the only named format; both unknown entries become Other.
 */
private fun PackagingFormatEnum.toPackagingFormat(): PackagingFormat = when (this) {
    PackagingFormatEnum.PACKAGE -> PackagingFormat.Package
    PackagingFormatEnum.UNKNOWN__, PackagingFormatEnum.UNKNOWN -> PackagingFormat.Other
}
