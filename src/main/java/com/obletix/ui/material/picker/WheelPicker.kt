package com.obletix.ui.material.picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * A wheel of [items] with [current] in its middle row; a scroll that stops on another item
 * reports it through [onScroll].
 */
@Composable
fun <T> WheelPicker(
    modifier: Modifier = Modifier,
    items: List<T>,
    current: T,
    onScroll: (T) -> Unit,
    itemHeight: Dp,
    builder: @Composable (T, Boolean) -> Unit
) = Wheel(modifier, items, current, onScroll, itemHeight, false, builder)

/**
 * A [WheelPicker] whose last item is followed by its first again.
 */
@Composable
fun <T> LoopedWheelPicker(
    modifier: Modifier = Modifier,
    items: List<T>,
    current: T,
    onScroll: (T) -> Unit,
    itemHeight: Dp,
    builder: @Composable (T, Boolean) -> Unit
) = Wheel(modifier, items, current, onScroll, itemHeight, true, builder)

@Composable
private fun <T> Wheel(
    modifier: Modifier,
    items: List<T>,
    current: T,
    onScroll: (T) -> Unit,
    itemHeight: Dp,
    looped: Boolean,
    builder: @Composable (T, Boolean) -> Unit
) {
    if (items.isEmpty()) return
    // A looped wheel repeats the items often enough that no one scrolls to its end.
    val count = if (looped) items.size * LOOPS else items.size
    val start = if (looped) items.size * (LOOPS / 2) else 0
    val index = start + items.indexOf(current).coerceAtLeast(0)
    val state = rememberLazyListState(initialFirstVisibleItemIndex = index)
    val half = with(LocalDensity.current) { itemHeight.toPx() } / 2
    // The top padding of one row puts the first visible item in the middle row.
    val selected by remember(state) {
        derivedStateOf { state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > half) 1 else 0 }
    }
    LaunchedEffect(state.isScrollInProgress) {
        val item = items[selected % items.size]
        if (!state.isScrollInProgress && item != current) onScroll(item)
    }
    LaunchedEffect(current) {
        if (items[selected % items.size] != current) state.scrollToItem(selected - selected % items.size + items.indexOf(current).coerceAtLeast(0))
    }
    LazyColumn(
        modifier = modifier.height(itemHeight * 3),
        state = state,
        contentPadding = PaddingValues(vertical = itemHeight),
        flingBehavior = rememberSnapFlingBehavior(state),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(count) { position ->
            Box(Modifier.fillMaxWidth().height(itemHeight), contentAlignment = Alignment.Center) {
                builder(items[position % items.size], position == selected)
            }
        }
    }
}

private const val LOOPS = 1000
