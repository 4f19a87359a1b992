/*
 * Reads and suggests products by barcode over Apollo GraphQL. getProduct runs a query by barcode,
 * and setProduct sends a whole product as a mutation input. Both pass the call through the
 * injected parser's toEither, which turns transport and GraphQL errors into ApiError, and both
 * then unwrap the shared product fragment with toProduct. The private toInput extensions build the
 * GraphQL inputs from domain types, going from Product down to its barcode, packaging, unit and
 * format. The product query always goes to the network (NETWORK_ONLY), so a cached answer is never
 * returned.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.rightIfNotNull
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.ProductApi
import com.obletix.apollo.GetProductQuery
import com.obletix.apollo.SetProductMutation
import com.obletix.apollo.api.converter.toProduct
import com.obletix.apollo.type.BarcodeInput
import com.obletix.apollo.type.BarcodeTypeEnum
import com.obletix.apollo.type.ImageInput
import com.obletix.apollo.type.PackagingFormatEnum
import com.obletix.apollo.type.PackagingInput
import com.obletix.apollo.type.PackagingUnitEnum
import com.obletix.apollo.type.SuggestBarcodeProductInput
import com.obletix.barcode.Barcode
import com.obletix.product.Packaging
import com.obletix.product.PackagingFormat
import com.obletix.product.PackagingUnit
import com.obletix.product.Product

/**
 * Apollo product API.
 *
 * @property apollo - Injected apollo client.
 * @property parser - Injected result error parser.
 */
class ApolloProductApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : ProductApi {

    /**
     * A barcode the server knows no product for gives NotFound.
     */
    override suspend fun getProduct(barcode: Barcode): Either<ApiError, Product> = apollo
        .query(GetProductQuery(barcode.toInput()))
        .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
        .toEither(parser)
        .flatMap { data -> data.product.rightIfNotNull { ApiError.NotFound } }
        .map { product -> product.fragments.productFragment.toProduct() }

    /**
     * The result is either a product or a generic error; the error's message becomes a validation
     * error under its code.
     */
    override suspend fun setProduct(product: Product): Either<ApiError, Product> = apollo
        .mutate(SetProductMutation(product.toInput()))
        .toEither(parser)
        .flatMap { data -> data.suggestBarcodeProduct.rightIfNotNull { ApiError.ParseError("No data") } }
        .flatMap { result ->
            result.asProduct?.let { Either.right(it.fragments.productFragment.toProduct()) }
                ?: result.asGenericError?.let { Either.left(ApiError.ValidationError(mapOf("base" to it.message), it.code)) }
                ?: Either.left(ApiError.ParseError("No data"))
        }

    /**
     * The barcode type is matched to the GraphQL enum by constant name, so both enums must keep
     * the same names; an unmatched type is sent as UNKNOWN__.
     */
    private fun Barcode.toInput() = BarcodeInput(
        type = BarcodeTypeEnum.values().find { it.name == type.name } ?: BarcodeTypeEnum.UNKNOWN__,
        value = value
    )

    /**
     * Input.optional marks manufacturer and packaging as set even when null, so they go out as
     * explicit nulls, while Input.fromNullable leaves out a null image width or height; the images
     * list is always sent, even when empty.
     */
    private fun Product.toInput() = SuggestBarcodeProductInput(
        barcode = barcode.toInput(),
        brand = brand,
        product = product,
        manufacturer = Input.optional(manufacturer),
        packaging = Input.optional(packaging?.toInput()),
        images = Input.fromNullable(images.map { ImageInput(it.image.url, Input.fromNullable(it.image.width), Input.fromNullable(it.image.height)) })
    )

    /**
     * Size is left out when null; unit and format always get a value from the two when blocks
     * below.
     */
    private fun Packaging.toInput() = PackagingInput(
        size = Input.fromNullable(size),
        sizeUnit = Input.fromNullable(unit.toInput()),
        format = Input.fromNullable(format.toInput())
    )

    /**
     * Exhaustive over PackagingUnit, so a new unit must be added here; Other has no server unit of
     * its own and is sent as UNKNOWN.
     */
    private fun PackagingUnit.toInput() = when (this) {
        PackagingUnit.CubicCentimeter -> PackagingUnitEnum.CC
        PackagingUnit.Centiliter -> PackagingUnitEnum.CL
        PackagingUnit.Milliliter -> PackagingUnitEnum.ML
        PackagingUnit.Liter -> PackagingUnitEnum.L
        PackagingUnit.FluidOunce -> PackagingUnitEnum.FLOZ
        PackagingUnit.Pound -> PackagingUnitEnum.LB
        PackagingUnit.Ounce -> PackagingUnitEnum.OZ
        PackagingUnit.Meter -> PackagingUnitEnum.M
        PackagingUnit.Miligram -> PackagingUnitEnum.MG
        PackagingUnit.Gram -> PackagingUnitEnum.G
        PackagingUnit.Kilogram -> PackagingUnitEnum.KG
        PackagingUnit.Unit -> PackagingUnitEnum.UNIT
        PackagingUnit.Other -> PackagingUnitEnum.UNKNOWN
    }

    /**
     * Only Package has a server format of its own; Other is sent as UNKNOWN.
     */
    private fun PackagingFormat.toInput() = when (this) {
        PackagingFormat.Package -> PackagingFormatEnum.PACKAGE
        PackagingFormat.Other -> PackagingFormatEnum.UNKNOWN
    }
}
