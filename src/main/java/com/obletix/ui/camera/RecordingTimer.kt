/*
 * Shows a rounded, semi-transparent badge with the running time of a recording. The Long values
 * from toTimer(started) pass through TimerCollector, which turns them into mm:ss strings, and
 * Compose collects that string flow as state for the Text.
 */
package com.obletix.ui.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Composable
fun RecordingTimer(
    modifier: Modifier = Modifier,
    started: OffsetDateTime
) {
    // Elapsed seconds since start, shown as mm:ss
    val timer = remember(started) {
        // Keyed on started, so recompositions reuse the same flow and collection restarts only
        // when the start time changes.
        object: Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                toTimer(started).collect(TimerCollector(collector))
            }
        }
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.8f))
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The text reads 00:00 until the first value arrives, and the fixed 60.dp width keeps the
        // badge the same size as the digits change.
        Text(
            text = timer.collectAsState("00:00").value,
            modifier = Modifier.width(60.dp),
            color = ApplicationTheme.colors.background,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = ApplicationTheme.typography.primary.caption
        )
    }
}
