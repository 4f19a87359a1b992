/*
 * Draws a static loading skeleton: a 220dp header band holding a circle and a short bar, and below
 * it a scrollable sheet of grey title, block, label and field bars. Both groups sit in one outer
 * Box, so they overlap instead of stacking, and the sheet is pushed down with top padding so it
 * covers the lower edge of the header. Each group has its own shimmer modifier, so the shimmer
 * highlight animates over that group's placeholders. Nothing is read except the caller's modifier.
 */
package com.obletix.feature.account.profile.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme
import me.vponomarenko.compose.shimmer.shimmer

/**
 * The caller's modifier comes before the scroll modifier, so any size or padding the caller sets
 * bounds the scrolling viewport, not the content.
 */
@Composable
internal fun LoadingRender(modifier: Modifier) {
    // Because this Box scrolls vertically, its children are measured with unbounded height. The
    // scroll range therefore comes from the taller child, the sheet: its 210dp offset plus its own
    // height.
    Box(
        modifier = modifier.verticalScroll(state = rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        // A fixed 220dp header band in the surface colour. Its content is centred both ways.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(
                    color = ApplicationTheme.colors.surface
                ),
            contentAlignment = Alignment.Center
        ) {
            // This Column wraps to 80 + 12 + 20 = 112dp, and the parent Box centres it. That
            // leaves (220 - 112) / 2 = 54dp above and below, even though Arrangement.Top is set.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clip to CircleShape turns the 80dp square into a circle, and the small-shape
                // background is drawn inside that clip, so the outline is a circle. The 0.3 alpha
                // lets the surface colour show through, giving a muted tint.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .background(
                            color = ApplicationTheme.colors.onSurface.copy(alpha = 0.3f),
                            shape = ApplicationTheme.shapes.small
                        )
                )

                // Padding comes before the width, so the 12dp gap sits above the bar. The 0.4
                // fraction is taken from the Column's full width.
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(fraction = 0.4f)
                        .height(20.dp)
                        .background(
                            color = ApplicationTheme.colors.onSurface.copy(alpha = 0.3f),
                            shape = ApplicationTheme.shapes.small
                        )
                )
            }
        }

        // The 210dp top padding is 10dp less than the header's 220dp, so the sheet overlaps the
        // header by 10dp. It is declared second, so it draws on top, and its rounded top corners
        // (large shape with the bottom corners zeroed) let the header colour show around them. The
        // background comes before padding(24), so the coloured area includes that padding. The
        // navigation bar inset is added inside the background.
        Column(
            modifier = Modifier
                .padding(top = 210.dp)
                .fillMaxWidth()
                .background(
                    color = ApplicationTheme.colors.background,
                    shape = ApplicationTheme.shapes.large.copy(
                        bottomStart = CornerSize(0.dp),
                        bottomEnd = CornerSize(0.dp)
                    )
                )
                .padding(24.dp)
                .navigationBarsPadding()
                .shimmer(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Bars use the surface colour so they contrast with the sheet's background colour.
            // Width fractions are measured against the sheet's inner width, which is the full
            // width minus 48dp of padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.6f)
                    .height(24.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            // The padding is outside the 120dp height, so this slot takes 8 + 120 + 24 = 152dp of
            // the Column's height.
            Box(
                modifier = Modifier
                    .padding(
                        top = 8.dp,
                        bottom = 24.dp
                    )
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.6f)
                    .height(24.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            // Five label/field pairs start here. Each label is an 18dp bar with 12dp above and 4dp
            // below, followed by a 44dp field. That makes 78dp per pair and 390dp for all five.
            // Label widths are 0.4, 0.3, 0.6, 0.4 and 0.6.
            Box(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 4.dp
                    )
                    .fillMaxWidth(fraction = 0.4f)
                    .height(18.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 4.dp
                    )
                    .fillMaxWidth(fraction = 0.3f)
                    .height(18.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 4.dp
                    )
                    .fillMaxWidth(fraction = 0.6f)
                    .height(18.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 4.dp
                    )
                    .fillMaxWidth(fraction = 0.4f)
                    .height(18.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 4.dp
                    )
                    .fillMaxWidth(fraction = 0.6f)
                    .height(18.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            // The 24dp top padding separates the last section from the fields. There is no bottom
            // padding because the next block adds its own 8dp gap.
            Box(
                modifier = Modifier
                    .padding(
                        top = 24.dp
                    )
                    .fillMaxWidth(fraction = 0.7f)
                    .height(24.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )

            // The 24dp bottom padding here adds to the sheet's own 24dp padding and the navigation
            // bar inset. Summing the slots gives 24 + 152 + 24 + 390 + 48 + 252 = 890dp. Adding
            // the 48dp padding makes a 938dp sheet, so the scroll content totals 1148dp plus the
            // inset.
            Box(
                modifier = Modifier
                    .padding(
                        top = 8.dp,
                        bottom = 24.dp
                    )
                    .fillMaxWidth()
                    .height(220.dp)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.small
                    )
            )
        }
    }
}
