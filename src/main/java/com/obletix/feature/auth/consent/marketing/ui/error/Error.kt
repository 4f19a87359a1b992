package com.obletix.feature.auth.consent.marketing.ui.error

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obletix.R
import com.obletix.feature.auth.consent.marketing.domain.Error
import com.obletix.feature.auth.consent.marketing.domain.Event

/**
 * The error over the screen: its message, or the generic network error when it has none; closing
 * it dismisses the error.
 */
@Composable
internal fun Error(error: Error, events: (Event) -> Unit) {
    AlertDialog(
        onDismissRequest = { events(Event.Error.Dismiss) },
        text = { Text(text = error.message ?: stringResource(id = R.string.generic_error_network)) },
        confirmButton = {
            TextButton(onClick = { events(Event.Error.Dismiss) }) {
                Text(text = stringResource(id = R.string.generic_close))
            }
        }
    )
}
