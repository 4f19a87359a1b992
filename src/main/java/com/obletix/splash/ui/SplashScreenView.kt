/*
 * Draws the splash screen as a full-screen panel in the theme's primary colour, with a row of
 * progress dots near the bottom edge. Each dot stands for one entry in the model's task list, and
 * its tint shows that task's state.
 */
package com.obletix.splash.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.splash.R
import com.obletix.splash.data.TaskState
import com.obletix.splash.domain.Model

@Composable
internal fun SplashScreenView(model: Model) {
    // The 32dp padding insets the content from every edge, so the bottom-centred row sits 32dp
    // above the bottom of the screen.
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
            .padding(32.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // A null task list draws no dots. Otherwise there is one dot per task, in list order.
            model.tasks.orEmpty().forEach{
                // InProgress uses the same RGB value as Complete, with alpha 0x99 instead of 0xff,
                // so it appears as a translucent version. A null contentDescription leaves each
                // dot without an accessibility label.
                when (it){
                    is TaskState.Complete -> Icon(painterResource(id = R.drawable.ic_splash_progress_dot), contentDescription = null, Modifier.padding(4.dp), Color(0xff_8db65a))
                    is TaskState.Error -> Icon(painterResource(id = R.drawable.ic_splash_progress_dot), contentDescription = null, Modifier.padding(4.dp), Color(0xff_ff4136))
                    is TaskState.Timeout -> Icon(painterResource(id = R.drawable.ic_splash_progress_dot), contentDescription = null, Modifier.padding(4.dp), Color(0xff_fde1e1))
                    is TaskState.InProgress -> Icon(painterResource(id = R.drawable.ic_splash_progress_dot), contentDescription = null, Modifier.padding(4.dp), Color(0x99_8db65a))
                }
            }
        }
    }
}
