/*
 * Draws a rounded, bordered card for a known payment operator, with the operator icon and account
 * text in a row and a full-width edit button below. Clicking the button sends Event.Payment.Edit
 * through the caller's callback, and the button is disabled while isInProgress is true.
 */
package com.obletix.feature.account.profile.ui.result.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obletix.feature.account.profile.domain.Event
import com.obletix.payment.PaymentOperator
import com.obletix.ui.material.ButtonStyle
import com.obletix.ui.material.FlatButton
import com.obletix.ui.payment.PaymentOperatorIcon
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun ProfilePaymentOperator(
    modifier: Modifier,
    isInProgress: Boolean,
    operator: PaymentOperator,
    account: String,
    events: (Event) -> Unit
) {
    // Background and border use the same 8 dp corner shape, so the fill matches the outline.
    // Padding comes last, so the 16 dp inset is inside the border.
    Column(
        modifier = modifier
            .background(
                color = ApplicationTheme.colors.background,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = ApplicationTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PaymentOperatorIcon(
                modifier = Modifier.height(40.dp),
                operator = operator,
                background = true
            )
            // The account text stays on one line and ends in an ellipsis when it is too long. Its
            // 16 dp horizontal padding sets it apart from the icon, and its colour is fixed
            // instead of coming from the theme.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = account,
                style = ApplicationTheme.typography.primary.subtitle1,
                color = Color(0xFF918F8A),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Padding is applied before height, so the button takes 60 dp in all: 16 dp above, 40 dp
        // of button and 4 dp below.
        FlatButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    bottom = 4.dp
                )
                .height(40.dp),
            content = {
                Label(text = Strings.payment.edit.uppercase())
            },
            onClick = {
                events(Event.Payment.Edit)
            },
            enabled = !isInProgress,
            style = ButtonStyle.Optional,
        )
    }
}
