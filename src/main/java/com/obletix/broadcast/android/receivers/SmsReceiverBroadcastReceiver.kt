/*
 * Turns SMS Retriever broadcasts into SmsResult values: given a success status and message text,
 * it takes the digits after the last colon and space and hands them, stamped with the current
 * time, to the delegate.
 */
package com.obletix.broadcast.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE
import com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS
import com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.obletix.telephony.SmsReceiver
import com.obletix.telephony.SmsResult
import org.threeten.bp.OffsetDateTime

class SmsReceiverBroadcastReceiver(private val delegate: SmsReceiver): BroadcastReceiver() {

    // Captures the numeric code following the colon in the retrieved message
    private val regex = "<#>.+:\\s([0-9]+)".toRegex()

    override fun onReceive(context: Context, intent: Intent) {
        if (SMS_RETRIEVED_ACTION == intent.action) {
            val status = intent.extras?.get(EXTRA_STATUS) as? Status
            val sms = intent.extras?.get(EXTRA_SMS_MESSAGE) as? String
            // An absent or wrongly typed extra casts to null, so the broadcast is dropped.
            if (status?.statusCode == CommonStatusCodes.SUCCESS && sms != null) {
                // The greedy .+ picks the last colon: "<#> a: 1 b: 22" yields "22"; no match means
                // nothing is dispatched.
                regex.find(sms)?.groups?.get(1)?.let { group ->
                    delegate.dispatch(SmsResult(group.value, OffsetDateTime.now()))
                }
            }
        }
    }

}
