/*
 * Shows one remote image, loaded by Coil from the given URL, at a fixed height of 200dp over the
 * theme's surface color. The caller's modifier carries the size and background to the image.
 */
package com.obletix.feature.submission.ui.conversation.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun ConversationImageAnswer(
    modifier: Modifier = Modifier,
    url: String
) {

    // The surface background is drawn behind the painter, so it stays visible wherever the painter
    // draws nothing, such as while loading.
    val model = modifier
        .height(200.dp)
        .background(ApplicationTheme.colors.surface)

    val painter = rememberImagePainter(
        request = ImageRequest
            .Builder(LocalContext.current)
            .data(url)
            .build(),
        imageLoader = LocalImageLoader.current
    )
    // A null content description makes accessibility services skip this image.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = model
    )

}
