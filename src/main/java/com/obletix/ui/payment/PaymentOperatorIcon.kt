/*
 * Picks a drawable for each payment operator and shows it as an Image, optionally on a rounded
 * tile in the surface colour, with the enum name as its description.
 */
package com.obletix.ui.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obletix.R
import com.obletix.payment.PaymentOperator
import com.obletix.ui.theme.ApplicationTheme

/**
 * The logo of a payment operator, on a rounded surface when background is set; Unknown has none.
 */
@Composable
fun PaymentOperatorIcon(
    modifier: Modifier = Modifier,
    operator: PaymentOperator,
    background: Boolean = false
) {
    val icon = when (operator) {
        PaymentOperator.AliPay -> R.drawable.ic_alipay_logo
        PaymentOperator.PayPal -> R.drawable.ic_paypal_logo
        PaymentOperator.WeChat -> R.drawable.ic_wechat_logo
        // Unknown returns before any Image is emitted, so nothing is drawn and the modifier takes
        // up no space.
        PaymentOperator.Unknown -> return
    }
    Image(
        modifier = if (background) {
            // The background comes before the padding, so the 8 dp tile extends around the logo on
            // every side.
            modifier.background(ApplicationTheme.colors.surface, RoundedCornerShape(8.dp)).padding(8.dp)
        } else modifier,
        painter = painterResource(icon),
        contentDescription = operator.name
    )
}
