/*
 * Draws a shimmering placeholder made of rounded, surface-coloured bars stacked from the top-left:
 * one title-sized bar, one taller, wider bar and four short rows.
 */
package com.obletix.feature.settings.language.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

import me.vponomarenko.compose.shimmer.shimmer

@Composable
internal fun Loading(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.padding(horizontal = 24.dp, vertical = 36.dp).shimmer(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The 0.6 fraction is taken from the width left after 24 dp of padding on each side.
    Box(
      modifier =
        Modifier.height(24.dp).fillMaxWidth(0.6f).background(
          color = ApplicationTheme.colors.surface,
          shape = RoundedCornerShape(8.dp),
        ),
    )
    // Padding precedes height, so the bar takes 8 + 40 + 8 = 56 dp, and only the inner 40 dp is
    // painted.
    Box(
      modifier =
        Modifier.padding(
          horizontal = 0.dp,
          vertical = 8.dp,
        ).height(40.dp).fillMaxWidth(0.8f).background(
          color = ApplicationTheme.colors.surface,
          shape = RoundedCornerShape(8.dp),
        ),
    )
    // Each row takes 4 + 24 + 4 = 32 dp, so the four rows take 128 dp.
    repeat(4) {
      Box(
        modifier =
          Modifier.padding(
            horizontal = 0.dp,
            vertical = 4.dp,
          ).height(24.dp).fillMaxWidth(0.25f).background(
            color = ApplicationTheme.colors.surface,
            shape = RoundedCornerShape(8.dp),
          ),
      )
    }
  }
}
