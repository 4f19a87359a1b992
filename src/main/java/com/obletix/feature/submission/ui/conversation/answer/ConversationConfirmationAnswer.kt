/*
 * Renders one line of left- and top-aligned text with the localized confirmation string, colored
 * with the theme's background color, inside a Row that takes the caller's modifier.
 */
package com.obletix.feature.submission.ui.conversation.answer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.obletix.feature.submission.R
import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun ConversationConfirmationAnswer(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.feature_submission_input_confirm),
            color = ApplicationTheme.colors.background
        )
    }
}
