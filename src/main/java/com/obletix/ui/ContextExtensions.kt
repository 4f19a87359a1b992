package com.obletix.ui

import android.content.Context
import com.obletix.payment.Payout
import java.text.NumberFormat
import java.util.Locale

fun Context.getCurrentLocale(): Locale = resources.configuration.locales[0]

/**
 * The amount with two decimals after the currency symbol, e.g. "€2.50"; empty when there is no payout.
 */
fun Context.getFormattedText(payout: Payout): String {
    if (!payout.isPayout) return ""
    val amount = NumberFormat.getNumberInstance(getCurrentLocale()).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(payout.amount)
    return "${payout.currency.symbol}$amount"
}

@get:JvmName("currentLocale")
val Context.currentLocale: Locale get() = getCurrentLocale()

/**
 * The text with its first letter in upper case, as the screen's locale writes it.
 */
fun String.firstCapital(context: Context): String = replaceFirstChar { it.titlecase(context.getCurrentLocale()) }
