/*
 * Derives per-field validation flags from a Product and reduces them to two verdicts: isValid
 * needs only a name and images, while isComplete also needs a brand, a size and a recognised unit.
 */
package com.obletix.feature.product

import com.obletix.feature.product.domain.ProductValidation
import com.obletix.product.PackagingUnit
import com.obletix.product.Product
import com.obletix.product.ProductImageType

internal fun Product.validate(): ProductValidation {
    val isNameValid: Boolean = product.isNotBlank()
    val isBrandValid: Boolean = brand.isNotBlank()
    val isSizeValid: Boolean = packaging?.size.isNullOrBlank().not()
    // Missing packaging counts as invalid, as does the Other unit.
    val isSizeUnitValid: Boolean = packaging?.let { it.unit != PackagingUnit.Other } ?: false
    val isFrontImageValid: Boolean = images.any { it.type == ProductImageType.FRONT }
    val isBackImageValid: Boolean = images.any { it.type == ProductImageType.BACK }
    // Two or more images of any type pass even without a front/back pair, while a lone front image
    // fails.
    val isImagesValid: Boolean = images.size > 1

    return ProductValidation(
        isNameValid = isNameValid,
        isBrandValid = isBrandValid,
        isSizeValid = isSizeValid,
        isSizeUnitValid = isSizeUnitValid,
        isFrontImageValid = isFrontImageValid,
        isBackImageValid = isBackImageValid,
        isImagesValid = isImagesValid
    )
}

internal fun ProductValidation.isValid(): Boolean {
    // Example: one front plus one back image gives true, and so do three back-only images.
    val isImageValid: Boolean = (isFrontImageValid && isBackImageValid) || isImagesValid
    return isNameValid && isImageValid
}

internal fun ProductValidation.isComplete(): Boolean {
    val isImageValid: Boolean = (isFrontImageValid && isBackImageValid) || isImagesValid
    return isNameValid && isBrandValid && isSizeValid && isSizeUnitValid && isImageValid
}
