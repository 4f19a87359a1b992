/*
 * Stacks one remote image per URL of a multiple-image answer in a top-aligned, start-aligned
 * column. Each image is loaded by Coil through the composition's image loader and drawn at 200dp
 * high over the theme's surface color. The caller's modifier applies only to the column, not to
 * the images inside it.
 */
package com.obletix.feature.submission.ui.conversation.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun ConversationMultipleImageAnswer(
    modifier: Modifier = Modifier,
    content: ConversationEntry.Answer.MultipleImage
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Images appear in the order of content.values, and an empty list leaves the column empty.
        for (url in content.values) {
            // Starting from a fresh Modifier keeps the caller's modifier off each image.
            val model = Modifier
                .height(200.dp)
                .background(ApplicationTheme.colors.surface)

            // Each iteration builds its own request for its URL and remembers its own painter.
            val painter = rememberImagePainter(
                request = ImageRequest
                    .Builder(LocalContext.current)
                    .data(url)
                    .build(),
                imageLoader = LocalImageLoader.current
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = model
            )
        }
    }

}
