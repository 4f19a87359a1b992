package com.obletix.feature.message.details.ui.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obletix.feature.message.details.R

// Shared composable lambdas for RenderNotFound: the retry button label and a preview of the screen.
object `ComposableSingletons$RenderNotFoundKt` {

    /**
     * Retry button label, read from string resources so it follows the device locale.
     */
    internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.feature_message_details_retry))
    }

    /**
     * Not-found screen with a no-op event handler, so taps do nothing.
     */
    internal val preview: @Composable () -> Unit = {
        RenderNotFound(
            modifier = Modifier.fillMaxSize(),
            events = {}
        )
    }
}
