/*
 * Closed hierarchy of inputs grouped into nested sealed families: load outcomes (Update), field or
 * image changes (Modified), and clicks, alongside an error and an image-parse request, so handlers
 * can match a whole family or one case exhaustively.
 */
package com.obletix.feature.product.domain

import android.net.Uri
import com.obletix.product.PackagingUnit
import com.obletix.product.Product
import com.obletix.product.ProductImage
import com.obletix.product.ProductImageType

sealed class Event {
    sealed class Update : Event() {
        object NotFound : Update()
        data class Loaded(val product: Product) : Update()
    }
    /**
     * Size, name and brand edits hold raw strings, while the unit is a typed PackagingUnit.
     */
    sealed class Modified: Event() {
        object Refreshed: Modified()
        data class Size(val value: String) : Modified()
        data class SizeUnit(val value: PackagingUnit) : Modified()
        data class Name(val value: String) : Modified()
        data class Brand(val value: String) : Modified()
        data class Image(val image: ProductImage) : Modified()
    }
    /**
     * The message is nullable, so an error can arrive with no text.
     */
    data class Error(val message: String?) : Event()
    data class ParseImage(val type: ProductImageType, val source: Uri) : Event()
    sealed class Click : Event() {
        data class AddImage(val type: ProductImageType) : Click()
        object Refresh: Click()
        object Reset : Click()
        object Confirm: Click()
        object Save : Click()
        object Edit: Click()
    }
}
