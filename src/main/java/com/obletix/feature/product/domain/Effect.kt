/*
 * Closed set of commands, each carrying only the barcode, image type, Uri or product it needs, so
 * a when over Effect can be exhaustive without an else branch.
 */
package com.obletix.feature.product.domain

import android.net.Uri
import com.obletix.barcode.Barcode
import com.obletix.product.Product
import com.obletix.product.ProductImageType

sealed class Effect {
    data class Init(val barcode: Barcode) : Effect()
    data class GetImage(val type: ProductImageType) : Effect()
    data class UploadImage(val type: ProductImageType, val source: Uri) : Effect()
    data class Refresh(val barcode: Barcode) : Effect()
    data class Confirm(val barcode: Barcode) : Effect()
    /**
     * Unlike Init, Refresh and Confirm, this carries a whole Product rather than a barcode.
     */
    data class Save(val product: Product) : Effect()
}
