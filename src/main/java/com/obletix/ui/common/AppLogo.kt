package com.obletix.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obletix.R
import com.obletix.ui.theme.ApplicationTheme

/**
 * The app's logo, with the app's name below it when showTitle is set.
 */
@Composable
fun AppLogo(
    modifier: Modifier = Modifier,
    showTitle: Boolean = false
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.drawable.deco_obletix_logo),
            contentDescription = null,
            modifier = Modifier.weight(1f)
        )
        if (showTitle) {
            Text(text = stringResource(id = R.string.app_name), style = ApplicationTheme.typography.alternative.h2)
        }
    }
}
