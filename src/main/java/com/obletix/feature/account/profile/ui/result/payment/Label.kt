package com.obletix.feature.account.profile.ui.result.payment

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import com.obletix.ui.theme.ApplicationTheme

/**
 * The texts of the profile's payment card.
 */
internal object Strings {
    val payment = Payment

    object Payment {
        const val edit = "Edit"
        const val add = "Add"
    }
}

/**
 * A button's text in the button style.
 */
@Composable
internal fun Label(text: String) {
    Text(text = text, style = ApplicationTheme.typography.primary.button)
}

/**
 * The content of the button that adds a payment method.
 */
@Composable
internal fun Add() {
    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    Label(text = Strings.payment.add.uppercase())
}
