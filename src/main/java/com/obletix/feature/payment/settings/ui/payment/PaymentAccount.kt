/*
 * Draws a payment account entry block: a caption and account field, a second caption and
 * confirmation field, and an error line when the two don't match. Captions, hints and keyboard
 * type all depend on render.operator. The error marks come from each field's AccountState and from
 * render.isMatching. Each field keeps its own text in remembered state so typing shows at once,
 * and every edit is also passed to events as a Modify.Account or Modify.Repeat event.
 */
package com.obletix.feature.payment.settings.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.obletix.feature.payment.settings.R
import com.obletix.feature.payment.settings.domain.Event
import com.obletix.feature.payment.settings.domain.payment.AccountState
import com.obletix.feature.payment.settings.domain.payment.PaymentRender
import com.obletix.payment.PaymentOperator
import com.obletix.ui.theme.ApplicationTheme

/**
 * Stateless apart from the two remembered text buffers: everything else is read from render on
 * each recomposition, so a new PaymentRender from the caller updates captions, error marks and the
 * mismatch line.
 */
@Composable
fun PaymentAccount(
    modifier: Modifier = Modifier,
    render: PaymentRender,
    events: (Event) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Caption above the first field. For PaymentOperator.Unknown it is an empty string, so the
        // Text still takes its top padding but shows nothing.
        Text(
            text = when (render.operator) {
                PaymentOperator.AliPay -> stringResource(R.string.feature_payment_settings_alipay_account)
                PaymentOperator.PayPal -> stringResource(R.string.feature_payment_settings_paypal_account)
                PaymentOperator.WeChat -> stringResource(R.string.feature_payment_settings_wechat_account)
                PaymentOperator.Unknown -> ""
            },
            modifier = Modifier.padding(top = 8.dp),
            style = ApplicationTheme.typography.primary.caption
        )
        // Keyed on render.account, so the local text is reset to render.account.account whenever
        // that state changes; a null account shows as an empty field. Between such changes, typed
        // text lives only here.
        val account = remember(render.account) { mutableStateOf(render.account.account.orEmpty()) }
        // onValueChange writes the local value first so the field echoes the keystroke, then emits
        // the event. isError is also true when the entries don't match, so both fields turn red
        // together even if each is individually valid. The Next IME action moves focus on to the
        // confirmation field.
        OutlinedTextField(
            value = account.value,
            onValueChange = {
                account.value = it
                events(Event.Payment.Modify.Account(it))
            },
            modifier = Modifier
                .fillMaxWidth(),
            label = {
                Text(
                    when (render.operator) {
                        PaymentOperator.AliPay -> stringResource(R.string.feature_payment_settings_alipay_account_hint)
                        PaymentOperator.PayPal -> stringResource(R.string.feature_payment_settings_paypal_account_hint)
                        PaymentOperator.WeChat -> stringResource(R.string.feature_payment_settings_wechat_account_hint)
                        PaymentOperator.Unknown -> ""
                    }
                )
            },
            trailingIcon = {
                if (render.account is AccountState.Invalid) Icon(
                    painter = painterResource(R.drawable.ic_account_error),
                    contentDescription = null
                )
            },
            isError = render.account is AccountState.Invalid || !render.isMatching,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = render.operator.toKeyboardType(),
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )
        // Caption for the confirmation field, chosen by operator the same way as the first one.
        Text(
            text = when (render.operator) {
                PaymentOperator.AliPay -> stringResource(R.string.feature_payment_settings_alipay_account_repeat)
                PaymentOperator.PayPal -> stringResource(R.string.feature_payment_settings_paypal_account_repeat)
                PaymentOperator.WeChat -> stringResource(R.string.feature_payment_settings_wechat_account_repeat)
                PaymentOperator.Unknown -> ""
            },
            modifier = Modifier.padding(top = 8.dp),
            style = ApplicationTheme.typography.primary.caption
        )
        // Same reset rule as the first field, keyed on render.repeat instead, so the two buffers
        // reset independently.
        val repeat = remember(render.repeat) { mutableStateOf(render.repeat.account.orEmpty()) }
        // Mirrors the first field but emits Modify.Repeat and uses the Done IME action as the last
        // input. Its label reuses the first field's hint strings.
        OutlinedTextField(
            value = repeat.value,
            onValueChange = {
                repeat.value = it
                events(Event.Payment.Modify.Repeat(it))
            },
            modifier = Modifier
                .fillMaxWidth(),
            label = {
                Text(
                    when (render.operator) {
                        PaymentOperator.AliPay -> stringResource(R.string.feature_payment_settings_alipay_account_hint)
                        PaymentOperator.PayPal -> stringResource(R.string.feature_payment_settings_paypal_account_hint)
                        PaymentOperator.WeChat -> stringResource(R.string.feature_payment_settings_wechat_account_hint)
                        PaymentOperator.Unknown -> ""
                    }
                )
            },
            trailingIcon = {
                if (render.repeat is AccountState.Invalid) Icon(
                    painter = painterResource(R.drawable.ic_account_error),
                    contentDescription = null
                )
            },
            isError = render.repeat is AccountState.Invalid || !render.isMatching,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = render.operator.toKeyboardType(),
                imeAction = ImeAction.Done
            ),
            singleLine = true
        )
        // Shown only while render.isMatching is false. It appears once, below both fields, rather
        // than per field.
        if (!render.isMatching) Text(
            text = stringResource(R.string.feature_payment_settings_error_account_match),
            color = ApplicationTheme.colors.error,
            style = ApplicationTheme.typography.primary.caption
        )
    }
}

/**
 * Keyboard per operator: AliPay and WeChat get a phone keypad, PayPal an email keyboard, Unknown
 * plain text. Because this when is an expression with no else branch, it must cover every
 * PaymentOperator, so adding an operator forces a choice here.
 */
private fun PaymentOperator.toKeyboardType(): KeyboardType = when (this) {
    PaymentOperator.AliPay -> KeyboardType.Phone
    PaymentOperator.PayPal -> KeyboardType.Email
    PaymentOperator.WeChat -> KeyboardType.Phone
    PaymentOperator.Unknown -> KeyboardType.Text
}
