/*
 * Lists the side effects a photo-capture screen can request, covering setup, capture, processing,
 * result delivery, orientation and navigation.
 */
package com.obletix.camera.photo.domain

import android.net.Uri
import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.ui.ScreenOrientation

internal sealed class Effect {
    /**
     * config is private, so code outside Init cannot read it back.
     */
    data class Init(private val config: MediaScreenConfig): Effect()
    object NavigateBack: Effect()
    object TakeImage: Effect()
    /**
     * Pairs the image to process with a screen orientation.
     */
    data class Process(
        val source: Uri,
        val orientation: ScreenOrientation
    ): Effect()
    data class DeliverResult(val result: MediaResult): Effect()
    data class SetOrientation(val orientation: ScreenOrientation): Effect()
    object UseExternalCamera: Effect()
}
