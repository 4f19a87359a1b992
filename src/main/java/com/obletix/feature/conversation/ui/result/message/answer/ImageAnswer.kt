/*
 * Renders one image answer loaded from a URL as a 200.dp tall, clickable, bubble-shaped image.
 * Coil loads the URL asynchronously, and the theme surface color is painted behind it so the
 * rounded shape stays visible before the image arrives.
 */
package com.obletix.feature.conversation.ui.result.message.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.ui.theme.ApplicationTheme

/**
 * Modifier order matters: clip comes before background and clickable, so both the fill and the
 * click ripple stay inside the shape, whose bottom-end corner is 2.dp against 16.dp elsewhere.
 */
@Composable
@ExperimentalCoilApi
fun ImageAnswer(
    modifier: Modifier = Modifier,
    url: String,
    onClick: () -> Unit
): Unit = Image(
    modifier = modifier
        .height(200.dp)
        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 2.dp, bottomStart = 16.dp))
        .background(
            color = ApplicationTheme.colors.surface,
        )
        .clickable(onClick = onClick),
    painter = rememberImagePainter(
        request = ImageRequest.Builder(
            context = LocalContext.current
        ).data(data = url).build()
    ),
    contentDescription = null
)
