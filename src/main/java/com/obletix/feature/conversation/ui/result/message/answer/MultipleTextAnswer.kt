/*
 * Shows a multiple-choice answer as one text bubble: each selected option on its own line, then
 * the optional free-text entry. All lines use white body2 text on a fixed background color.
 */
package com.obletix.feature.conversation.ui.result.message.answer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

/**
 * Background and its shape are applied before padding, so the 8.dp and 12.dp insets fall inside
 * the filled bubble rather than around it.
 */
@Composable
fun MultipleTextAnswer(
    modifier: Modifier = Modifier,
    selected: List<String>,
    other: String?,
): Unit = Column(
    modifier = modifier
        .background(
            color = Color(0xFF233EED),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 2.dp, bottomStart = 16.dp)
        )
        .padding(
            vertical = 8.dp,
            horizontal = 12.dp,
        ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Lines keep list order, so selected = [A, B] with other = null shows exactly two lines.
    selected.forEach { item ->
        Text(
            text = item,
            color = Color.White,
            style = ApplicationTheme.typography.primary.body2
        )
    }
    // A null other adds nothing, so if selected is also empty the bubble holds only its padding.
    other?.let {
        Text(
            text = it,
            color = Color.White,
            style = ApplicationTheme.typography.primary.body2
        )
    }
}
