package com.obletix.translation

import androidx.compose.runtime.Composable

@Composable
fun stringResource(key: StringKey): String = androidx.compose.ui.res.stringResource(key.id)
