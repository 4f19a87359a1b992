package com.obletix.ui.payout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.obletix.payment.Payout
import com.obletix.ui.getFormattedText as getContextFormattedText

/**
 * The payout as the screen's locale writes it, for Compose text.
 */
@Composable
fun getFormattedText(payout: Payout): String = LocalContext.current.getContextFormattedText(payout)

@Composable
@JvmName("getPayoutFormattedText")
fun Payout.getFormattedText(): String = LocalContext.current.getContextFormattedText(this)
