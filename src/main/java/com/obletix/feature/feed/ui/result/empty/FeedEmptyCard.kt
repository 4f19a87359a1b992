/*
 * Draws the empty-feed message: an image centred above a title and a message line. Both strings
 * come from the feature's resources and are styled from the application theme.
 */
package com.obletix.feature.feed.ui.result.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.R
import com.obletix.ui.theme.ApplicationTheme

/**
 * Shown in place of the cards when the feed has none.
 */
@Composable
fun FeedEmptyCard(modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // With no content description, accessibility services skip the image, so the title carries
        // the meaning.
        Image(painter = painterResource(R.drawable.ic_feed_empty), contentDescription = null)
        // The title sits 16dp below the image and the message 8dp below the title. The caller's
        // modifier applies only to the outer column.
        Text(
            text = stringResource(R.string.feature_feed_empty_title),
            modifier = Modifier.padding(top = 16.dp),
            style = ApplicationTheme.typography.primary.h4
        )
        Text(
            text = stringResource(R.string.feature_feed_empty_message),
            modifier = Modifier.padding(top = 8.dp),
            style = ApplicationTheme.typography.primary.subtitle2
        )
    }
}
