/*
 * Holds fixed Compose Material values in a singleton: one light palette, four Typography sets that
 * differ only in their default font family, and the default shapes. Nothing here depends on the
 * system's dark mode.
 */
package com.obletix.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's Compose palette, type scales and shapes, read by the screens as plain values.
 */
object ApplicationTheme {

    /**
     * secondary and onPrimary are the same colour, so the text on a Default button matches the
     * fill of an Alternative button.
     */
    val colors: Colors = lightColors(
        primary = Color(0xFFF5B700),
        primaryVariant = Color(0xFFC99500),
        onPrimary = Color(0xFF1E2A3A),
        secondary = Color(0xFF1E2A3A),
        onSecondary = Color.White,
        background = Color.White,
        onBackground = Color(0xFF1E2A3A),
        surface = Color(0xFFF7F7F7),
        onSurface = Color(0xFF1E2A3A),
        error = Color(0xFFC62828)
    )

    /**
     * Each set keeps Material's default sizes and weights; only the font family changes from one
     * set to the next.
     */
    val typography: ApplicationTypography = ApplicationTypography(
        primary = Typography(defaultFontFamily = FontFamily.SansSerif),
        alternative = Typography(defaultFontFamily = FontFamily.Serif),
        secondary = Typography(defaultFontFamily = FontFamily.Monospace),
        accent = Typography(defaultFontFamily = FontFamily.Cursive)
    )

    val shapes: Shapes = Shapes()

    /**
     * The lightest surface, for a card drawn on the screen's background.
     */
    val Colors.surface_0: Color get() = Color(0xFFFBFBFB)
}

class ApplicationTypography(
    val primary: Typography,
    val alternative: Typography,
    val secondary: Typography,
    val accent: Typography
) {
    /**
     * A shortcut to the primary set's subtitle1 style.
     */
    val subtitle1: TextStyle get() = primary.subtitle1
}
