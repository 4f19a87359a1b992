/*
 * Subscribes an SmsReceiver to SMS Retriever broadcasts by registering a receiver that forwards
 * extracted codes to it; init must run before any code can arrive.
 */
package com.obletix.broadcast.android

import android.content.Context
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION
import com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION
import com.obletix.broadcast.BroadcastPool
import com.obletix.broadcast.android.receivers.SmsReceiverBroadcastReceiver
import com.obletix.telephony.SmsReceiver

class AndroidBroadcastPool(
    private val context: Context,
    private val sms: SmsReceiver
) : BroadcastPool {

    override fun init() {
        // Only broadcasters holding SEND_PERMISSION reach this receiver, and the null scheduler
        // runs onReceive on the main thread.
        context.registerReceiver(
            SmsReceiverBroadcastReceiver(sms),
            IntentFilter(SMS_RETRIEVED_ACTION),
            SEND_PERMISSION,
            null
        )
    }

}
