// Stand-in for the Zendesk support SDK's help center screen (not served here). Its articles come from the Zendesk
// support service, which can't be had: the screen shows what it would have asked the service (the help center of the
// app's Zendesk account, in the device's language) with the identity it was given, and offers the contact button that
// starts a conversation with the engines it was given.
package zendesk.support.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import zendesk.messaging.Engine
import zendesk.messaging.MessagingActivity
import zendesk.support.Support

class HelpCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val zendesk = Support.INSTANCE.zendesk
        val engines = pendingEngines
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Help center" })
            addView(TextView(context).apply { text = "${zendesk?.zendeskUrl}/hc/${Locale.getDefault().toLanguageTag().lowercase()}" })
            addView(TextView(context).apply { text = "For ${zendesk?.identity}" })
            addView(Button(context).apply {
                text = "Contact us"
                setOnClickListener { MessagingActivity.builder().withEngines(*engines.toTypedArray()).show(context) }
            })
        })
    }

    class Builder internal constructor() {
        private var engines: List<Engine> = emptyList()

        fun withEngines(vararg engines: Engine?): Builder = apply { this.engines = engines.filterNotNull() }

        fun show(context: Context) {
            pendingEngines = engines
            context.startActivity(Intent(context, HelpCenterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        // The engines are objects, not parcelable: the builder hands them to the screen it starts.
        private var pendingEngines: List<Engine> = emptyList()

        @JvmStatic
        fun builder() = Builder()
    }
}
