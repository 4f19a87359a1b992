/*
 * Lists the three capture modes: barcode, image and video.
 */
package com.obletix.camera

sealed class CameraMode {

    object Barcode : CameraMode()

    object Image : CameraMode()

    object Video : CameraMode()

}
