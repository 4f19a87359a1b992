/*
 * Stacks several URL images vertically, each styled like the single image answer but with no click
 * handling. The Column aligns its children to the top and start. Each image builds its own Coil
 * request from the current Android context, so every URL loads on its own.
 */
package com.obletix.feature.conversation.ui.result.message.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.ui.theme.ApplicationTheme

/**
 * An empty urls list yields an empty Column, which takes no height unless the caller's modifier
 * gives it one.
 */
@Composable
@ExperimentalCoilApi
fun MultipleImageAnswer(
    modifier: Modifier = Modifier,
    urls: List<String>
): Unit = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Padding is applied before height, so the 2.dp vertical padding sits outside the 200.dp
    // clipped image. Each image therefore takes 204.dp, and two stacked images are 4.dp apart.
    urls.forEach { url ->
        Image(
            modifier = Modifier
                .padding(
                    vertical = 2.dp,
                    horizontal = 0.dp
                )
                .height(200.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 2.dp, bottomStart = 16.dp))
                .background(
                    color = ApplicationTheme.colors.surface,
                ),
            painter = rememberImagePainter(
                request = ImageRequest.Builder(
                    context = LocalContext.current
                ).data(data = url).build()
            ),
            contentDescription = null
        )
    }
}
