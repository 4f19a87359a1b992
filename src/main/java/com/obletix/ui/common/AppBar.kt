package com.obletix.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.ui.theme.ApplicationTheme

/**
 * The Compose screen's top bar: a title and a back button that calls onNavigation.
 */
@Composable
fun AppBar(
    title: String,
    modifier: Modifier = Modifier,
    onNavigation: () -> Unit
) {
    TopAppBar(
        title = { Text(text = title, style = ApplicationTheme.typography.primary.h6) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigation) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = ApplicationTheme.colors.background,
        contentColor = ApplicationTheme.colors.onBackground
    )
}
