/*
 * Draws the payment operator picker as a column of selectable rows. Each row holds a radio button
 * and the operator's icon, and the whole row takes the tap.
 */
package com.obletix.feature.payment.settings.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.feature.payment.settings.domain.Event
import com.obletix.feature.payment.settings.domain.payment.PaymentRender
import com.obletix.payment.PaymentOperator
import com.obletix.ui.payment.PaymentOperatorIcon

/**
 * The payment section: one choice per available operator (a pick sends Modify.Operator), then the
 * account form of the chosen one.
 */
@Composable
internal fun RenderPayment(
    modifier: Modifier = Modifier,
    render: PaymentRender,
    events: (Event) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // Unknown is never offered as a choice, even when the available list contains it.
        for (operator in render.available.filter { it != PaymentOperator.Unknown }) {
            val isSelected = operator == render.operator
            Row(
                modifier = Modifier.selectable(selected = isSelected) { events(Event.Payment.Modify.Operator(operator)) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onClick set to null, the radio button handles no taps itself. The row's
                // selectable modifier does, and it sends Modify.Operator again even for the
                // operator already selected.
                RadioButton(selected = isSelected, onClick = null)
                PaymentOperatorIcon(modifier = Modifier.height(40.dp), operator = operator, background = false)
            }
        }
        // While the operator is Unknown, no account form is drawn; it shows only for a known
        // operator.
        if (render.operator != PaymentOperator.Unknown) PaymentAccount(render = render, events = events)
    }
}
