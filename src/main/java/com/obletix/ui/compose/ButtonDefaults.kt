package com.obletix.ui.compose

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * A flat button: no elevation in any of its states.
 */
@Composable
fun ButtonDefaults.zero(): ButtonElevation = elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
