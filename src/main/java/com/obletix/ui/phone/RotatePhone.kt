package com.obletix.ui.phone

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.camera.RotatePhoneView

/**
 * The program's [RotatePhoneView] in Compose: asks to turn the phone away from the current
 * orientation.
 */
@Composable
fun RotatePhone(modifier: Modifier) {
    val orientation = when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
        else -> ScreenOrientation.PORTRAIT
    }
    AndroidView(factory = { RotatePhoneView(it) }, modifier = modifier, update = { it.render(orientation) })
}
