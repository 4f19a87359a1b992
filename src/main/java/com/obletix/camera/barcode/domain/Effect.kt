/*
 * Closed set of effect values, some carrying an image Uri with a screen orientation or a detected
 * Barcode; because Effect is sealed, a when over it can be exhaustive without an else branch.
 */
package com.obletix.camera.barcode.domain

import android.net.Uri
import com.obletix.barcode.Barcode
import com.obletix.ui.ScreenOrientation

internal sealed class Effect {
    object Init : Effect()
    data class Process(val uri: Uri, val orientation: ScreenOrientation) : Effect()
    data class DeliverResult(val uri: Uri) : Effect()
    object UseExternalCamera : Effect()
    object TakeImage : Effect()
    data class ShowBarcode(val barcode: Barcode) : Effect()
    object NavigateBack : Effect()
}
