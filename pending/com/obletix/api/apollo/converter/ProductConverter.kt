/*
 * Maps a product query result into the app's Product model. convert is the single entry point and
 * converts the barcode, the optional packaging and the optional image list. Each nested type and
 * enum has its own private parse extension, and Kotlin picks the right one by receiver type. The
 * class holds no fields, so a call depends only on its argument.
 */
package com.obletix.api.apollo.converter

import com.obletix.apollo.GetProductQuery
import com.obletix.api.type.BarcodeTypeEnum
import com.obletix.api.type.PackagingFormatEnum
import com.obletix.api.type.PackagingUnitEnum
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.api.retrofit.Converter
import com.obletix.media.MediaImage
import com.obletix.product.Packaging
import com.obletix.product.PackagingFormat
import com.obletix.product.PackagingUnit
import com.obletix.product.Product
import com.obletix.product.ProductImage
import com.obletix.product.ProductImageType

class ProductConverter : Converter<GetProductQuery.Product, Product> {
    /**
     * A null images list becomes an empty list, while a null packaging stays null. Every image is
     * tagged ProductImageType.UNKNOWN, since no image type is read from the query.
     */
    override fun convert(value: GetProductQuery.Product) = Product(
        barcode = value.barcode.parse(),
        brand = value.brand,
        manufacturer = value.manufacturer,
        product = value.product,
        packaging = value.packaging?.parse(),
        images = value.images?.map { image ->
            ProductImage(
                type = ProductImageType.UNKNOWN,
                media = image.parse()
            )
        } ?: emptyList()
    )


    private fun GetProductQuery.Barcode.parse() = Barcode(
        type = type.parse(),
        value = value
    )

    /**
     * Each barcode constant maps one to one, and UNKNOWN__ becomes BarcodeType.UNKNOWN. This when
     * is used as a value and has no else branch, so adding an enum constant stops compilation
     * until a branch is added here.
     */
    private fun BarcodeTypeEnum.parse() = when (this) {
        BarcodeTypeEnum.AZTEC -> BarcodeType.AZTEC
        BarcodeTypeEnum.CODABAR -> BarcodeType.CODABAR
        BarcodeTypeEnum.CODE_128 -> BarcodeType.CODE_128
        BarcodeTypeEnum.CODE_39 -> BarcodeType.CODE_39
        BarcodeTypeEnum.CODE_93 -> BarcodeType.CODE_93
        BarcodeTypeEnum.DATA_MATRIX -> BarcodeType.DATA_MATRIX
        BarcodeTypeEnum.EAN_13 -> BarcodeType.EAN_13
        BarcodeTypeEnum.EAN_8 -> BarcodeType.EAN_8
        BarcodeTypeEnum.ITF -> BarcodeType.ITF
        BarcodeTypeEnum.PDF_417 -> BarcodeType.PDF_417
        BarcodeTypeEnum.UPC_A -> BarcodeType.UPC_A
        BarcodeTypeEnum.UPC_E -> BarcodeType.UPC_E
        BarcodeTypeEnum.QR -> BarcodeType.QR
        BarcodeTypeEnum.UNKNOWN__ -> BarcodeType.UNKNOWN
    }

    /**
     * A missing width or height becomes 0, so callers cannot tell a missing dimension from a
     * reported 0.
     */
    private fun GetProductQuery.Image.parse() = MediaImage(
        url = url,
        width = width ?: 0,
        height = height ?: 0
    )

    /**
     * Both UNKNOWN and UNKNOWN__ fold into PackagingUnit.Other, and every other unit has its own
     * counterpart, e.g. FLOZ gives FluidOunce.
     */
    private fun PackagingUnitEnum.parse() = when (this) {
        PackagingUnitEnum.CC -> PackagingUnit.CubicCentimeter
        PackagingUnitEnum.CL -> PackagingUnit.Centiliter
        PackagingUnitEnum.ML -> PackagingUnit.Milliliter
        PackagingUnitEnum.L -> PackagingUnit.Liter
        PackagingUnitEnum.FLOZ -> PackagingUnit.FluidOunce
        PackagingUnitEnum.LB -> PackagingUnit.Pound
        PackagingUnitEnum.OZ -> PackagingUnit.Ounce
        PackagingUnitEnum.MG -> PackagingUnit.Miligram
        PackagingUnitEnum.G -> PackagingUnit.Gram
        PackagingUnitEnum.KG -> PackagingUnit.Kilogram
        PackagingUnitEnum.UNIT -> PackagingUnit.Unit
        PackagingUnitEnum.UNKNOWN -> PackagingUnit.Other
        PackagingUnitEnum.UNKNOWN__ -> PackagingUnit.Other
    }

    /**
     * size passes through unchanged; only sizeUnit and format are translated, through the enum
     * parse overloads in this class.
     */
    private fun GetProductQuery.Packaging.parse() = Packaging(
        size = size,
        unit = sizeUnit.parse(),
        format = format.parse()
    )

    /**
     * Only PACKAGE has a specific counterpart, and both unknown forms collapse into Other.
     */
    private fun PackagingFormatEnum.parse() = when (this) {
        PackagingFormatEnum.PACKAGE -> PackagingFormat.Package
        PackagingFormatEnum.UNKNOWN -> PackagingFormat.Other
        PackagingFormatEnum.UNKNOWN__ -> PackagingFormat.Other
    }
}
