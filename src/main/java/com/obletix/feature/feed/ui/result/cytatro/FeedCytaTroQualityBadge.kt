/*
 * Renders a small rounded badge for a survey quality level, picking a fixed background color and
 * an uppercased localized label from the same three-way quality value. Both `when` expressions
 * cover Best, Great and Good with no else branch, so adding a quality value needs a new branch in
 * each.
 */
package com.obletix.feature.feed.ui.result.cytatro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.R
import com.obletix.feature.feed.cytatro.domain.CytaTroSurveyQuality
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun FeedCytaTroQualityBadge(
    modifier: Modifier = Modifier,
    quality: CytaTroSurveyQuality
) {
    // Each quality maps to its own fully opaque ARGB constant, resolved before the Box so the
    // modifier chain below can use it.
    val bg = when (quality) {
        CytaTroSurveyQuality.Best -> Color(0xFF188349)
        CytaTroSurveyQuality.Great -> Color(0xFF319583)
        CytaTroSurveyQuality.Good -> Color(0xFF75A743)
    }
    // Clip comes before background so the fill follows the 4dp rounded corners, and padding comes
    // last so the label is inset inside the colored area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(bg)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // uppercase() without a locale argument is locale-invariant, so the casing does not follow
        // the device language.
        val text = when (quality) {
            CytaTroSurveyQuality.Best -> stringResource(R.string.feature_feed_in_brain_quality_best)
                .uppercase()
            CytaTroSurveyQuality.Great -> stringResource(R.string.feature_feed_in_brain_quality_great)
                .uppercase()
            CytaTroSurveyQuality.Good -> stringResource(R.string.feature_feed_in_brain_quality_good)
                .uppercase()
        }
        // The label is drawn in the theme's background color over the quality fill.
        Text(text = text, color = ApplicationTheme.colors.background)
    }
}
