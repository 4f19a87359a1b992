// Stand-in for the Zendesk messaging SDK's conversation screen (not served here): a plain screen that starts the engines
// it is given, shows the conversation they report (messages, typing, options, banners) and hands them what the user types
// and taps.
package zendesk.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import zendesk.configurations.Configuration

class MessagingActivity : Activity(), Engine.UpdateObserver {

    private lateinit var engines: List<Engine>
    private lateinit var conversation: LinearLayout
    private lateinit var banner: TextView
    private lateinit var typing: TextView
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engines = pendingEngines
        val configurations = pendingConfigurations
        banner = TextView(this)
        typing = TextView(this)
        conversation = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        input = EditText(this).apply { id = android.R.id.edit }
        val send = Button(this).apply {
            text = "Send"
            setOnClickListener {
                val message = input.text.toString()
                if (message.isNotBlank()) {
                    input.setText("")
                    engines.forEach { it.onEvent(Event.MessageSubmitted(message)) }
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner)
            addView(ScrollView(context).apply { addView(conversation) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(typing)
            addView(input)
            addView(send)
        })
        val api = object : MessagingApi {
            // The bot name is fixed and the conversation log is always null, whatever
            // configurations are passed. The Zendesk messaging screen takes the bot's label from
            // its messaging configuration.
            override val botAgentDetails = AgentDetails("Answer Bot", "bot", true)
            override val configurations = configurations
            override val conversationLog = object : ConversationLog {
                override val log: String? = null
            }
        }
        engines.forEach { engine ->
            (engine as? ObservableEngine)?.registerObserver(this)
            engine.start(api)
        }
    }

    override fun onDestroy() {
        engines.forEach { engine ->
            (engine as? ObservableEngine)?.unregisterObserver(this)
            engine.stop()
        }
        super.onDestroy()
    }

    override fun update(update: Update?) {
        runOnUiThread {
            // This stub drops menu items, dialogs and connection-state updates. The Zendesk
            // messaging screen shows menus and dialogs, such as the transcript prompt.
            when (update) {
                is Update.State.ApplyMessagingItems -> show(update.messagingItems)
                is Update.State.ShowTyping -> typing.text = "…"
                is Update.State.HideTyping -> typing.text = ""
                is Update.State.UpdateInputFieldState -> {
                    update.enabled?.let { input.isEnabled = it }
                    update.hint?.let { input.hint = it }
                }
                is Update.ShowBanner -> banner.text = update.banner.label
                else -> Unit
            }
        }
    }

    private fun show(items: List<MessagingItem>) {
        conversation.removeAllViews()
        for (item in items) {
            // File and image queries and responses are not drawn here, unlike the Zendesk screen,
            // which shows attachments.
            when (item) {
                is MessagingItem.TextQuery -> conversation.addView(TextView(this).apply { text = "You: ${item.message}" })
                is MessagingItem.TextResponse -> conversation.addView(TextView(this).apply { text = item.text })
                is MessagingItem.SystemMessage -> conversation.addView(TextView(this).apply { text = item.text })
                is MessagingItem.OptionsResponse -> item.options.forEach { option ->
                    conversation.addView(Button(this).apply {
                        text = option.text
                        setOnClickListener { engines.forEach { it.onEvent(Event.ResponseOptionClicked(option)) } }
                    })
                }
                else -> Unit
            }
        }
    }

    class Builder internal constructor() {
        private var engines: List<Engine> = emptyList()

        fun withEngines(vararg engines: Engine?): Builder = apply { this.engines = engines.filterNotNull() }

        fun show(context: Context, vararg configurations: Configuration) {
            pendingEngines = engines
            pendingConfigurations = configurations.toList()
            context.startActivity(Intent(context, MessagingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        // The engines are objects, not parcelable: the builder hands them to the screen it starts.
        private var pendingEngines: List<Engine> = emptyList()
        private var pendingConfigurations: List<Configuration> = emptyList()

        @JvmStatic
        fun builder() = Builder()
    }
}
