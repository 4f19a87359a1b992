/*
 * Turns a feed error into a pair of string resources, then draws an illustration, the title and
 * the message in a scrolling column. API errors get one picture and one text. Location errors
 * share the other picture and get their text by LocationError kind.
 */
package com.obletix.feature.feed.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.feed.FeedError
import com.obletix.location.LocationError
import com.obletix.ui.theme.ApplicationTheme

/**
 * The feed's error in place of its cards: what failed, the API or the location, and which way. It
 * scrolls, so that a pull refreshes the feed.
 */
@Composable
internal fun RenderError(modifier: Modifier, error: FeedError) {
    // This when is used as a value with no else branch, so it must cover every FeedError and
    // LocationError kind. A new kind will not compile until it is given a title and message pair
    // here.
    val (title, message) = when (error) {
        is FeedError.Api -> R.string.feature_feed_error_api_title to R.string.feature_feed_error_api_message
        is FeedError.Location -> when (error.error) {
            // The named location errors are matched as single values, while Unknown is matched by
            // type with is and falls back to the generic location text.
            LocationError.GooglePlay -> R.string.feature_feed_error_location_google_play_title to R.string.feature_feed_error_location_google_play_message
            LocationError.Mock -> R.string.feature_feed_error_location_mock_title to R.string.feature_feed_error_location_mock_message
            LocationError.Network -> R.string.feature_feed_error_location_network_title to R.string.feature_feed_error_location_network_message
            LocationError.NoResult -> R.string.feature_feed_error_location_no_result_title to R.string.feature_feed_error_location_no_result_message
            LocationError.Permission -> R.string.feature_feed_error_location_permission_title to R.string.feature_feed_error_location_permission_message
            is LocationError.Unknown -> R.string.feature_feed_error_location_title to R.string.feature_feed_error_location_message
        }
    }
    // The padding comes after verticalScroll, so it is part of the scrolled content and moves with
    // it.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(top = 160.dp, start = 24.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any error that is not Api gets the location picture. It is decorative, so it has no
        // content description.
        Image(
            painter = painterResource(if (error is FeedError.Api) R.drawable.deco_error_api else R.drawable.deco_error_location),
            contentDescription = null
        )
        // The title sits 16dp below the picture, and the message 8dp below the title.
        Text(text = stringResource(title), modifier = Modifier.padding(top = 16.dp), style = ApplicationTheme.typography.primary.h4)
        Text(text = stringResource(message), modifier = Modifier.padding(top = 8.dp), style = ApplicationTheme.typography.primary.subtitle2)
    }
}
