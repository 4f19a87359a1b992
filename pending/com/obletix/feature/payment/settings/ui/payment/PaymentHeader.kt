/*
 * Draws the header above the payment settings, with content chosen by the kind of payment operator
 * passed in. A DTOne operator gets a Column holding a header text. Only when that operator's list
 * is non-empty does the Column also get a caption, a bordered row of mobile operator icons and two
 * more texts. An Amazon operator gets a single header text, and any other operator gets an empty
 * Spacer.
 */
package com.obletix.feature.payment.settings.ui.payment

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.payment.settings.R
import com.obletix.payment.PaymentOperator
import com.obletix.ui.theme.ApplicationTheme

/**
 * The body is an expression, so each branch of the when returns the Unit that its composable
 * emits. The caller's modifier is applied to the Column or to the Spacer.
 */
@Composable
internal fun PaymentHeader(
    modifier: Modifier = Modifier,
    operator: PaymentOperator
) = when(operator) {
    is PaymentOperator.DTOne -> {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.feature_payment_settings_dtone_header),
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                style = ApplicationTheme.typography.primary.body1
            )
            // With an empty list only the header text is drawn, so an empty bordered row never
            // appears.
            if (operator.operators.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.feature_payment_settings_dtone_operators),
                    modifier = Modifier.padding(top = 8.dp),
                    style = ApplicationTheme.typography.primary.caption
                )
                // The outline uses onSurface at the disabled content alpha, which gives a faint
                // border with 4 dp corners. SpaceEvenly gives equal gaps before, between and after
                // the icons, so three icons get four equal gaps.
                Row(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = ApplicationTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                            shape = RoundedCornerShape(4.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Draws one MobileOperatorIcon for each list entry, in list order, so a
                    // duplicate entry is drawn twice.
                    for (item in operator.operators) {
                        MobileOperatorIcon(operator = item)
                    }
                }
                Text(
                    text = stringResource(R.string.feature_payment_settings_dtone_operators_prepaid),
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                    style = ApplicationTheme.typography.primary.body1
                )
                Text(
                    text = stringResource(R.string.feature_payment_settings_dtone_operators_footer),
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                    style = ApplicationTheme.typography.primary.body1
                )
            }
        }
    }
    is PaymentOperator.Amazon -> {
        // This Text builds a fresh Modifier and ignores the modifier parameter.
        Text(
            text = stringResource(R.string.feature_payment_settings_amazon_header),
            modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
            style = ApplicationTheme.typography.primary.body1
        )
    }
    else -> Spacer(modifier = modifier)
}
