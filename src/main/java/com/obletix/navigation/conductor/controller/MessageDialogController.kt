/*
 * Shows a message over the current screen, built from three string arguments: type, style and URL.
 * The model getter turns them back into a Loading state. That model is both the bundler's default
 * and the starting model of the Compose view, whose reducer feeds MessageDialogScreen. The task
 * handler needs only a new AirshipMessageRepository and no navigator.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.Composable

import com.obletix.airship.notification.messagecenter.AirshipMessageRepository
import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.message.dialog.MessageModalEffect
import com.obletix.feature.message.dialog.MessageModalInit
import com.obletix.feature.message.dialog.MessageModalReducer
import com.obletix.feature.message.dialog.MessageModalUpdate
import com.obletix.feature.message.dialog.domain.Event
import com.obletix.feature.message.dialog.domain.Model
import com.obletix.feature.message.dialog.domain.Render
import com.obletix.feature.message.dialog.domain.message.MessageState
import com.obletix.feature.message.dialog.ui.MessageDialogScreen
import com.obletix.message.MessageStyle
import com.obletix.message.MessageType
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * An in-app message shown over the current screen, as a banner or a modal card, with the icon of
 * its type.
 */
internal class MessageDialogController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    /**
     * The enums are stored by name so the model getter can turn them back with valueOf.
     */
    constructor(type: MessageType, style: MessageStyle, url: String) : this(Bundle().also { args ->
        args.putString(KEY_TYPE, type.name)
        args.putString(KEY_STYLE, style.name)
        args.putString(KEY_URL, url)
    })

    /**
     * Rebuilt on each read. A missing type or style key falls back to MessageType.Default or
     * MessageStyle.Unknown, and a missing URL falls back to an empty string. For example, args
     * with only the URL set give Loading(url, Default, Unknown). A stored name that matches no
     * enum constant makes valueOf throw IllegalArgumentException.
     */
    private val model
        get() = Model(state = MessageState.Loading(
            url = args.getString(KEY_URL).orEmpty(),
            type = MessageType.valueOf(args.getString(KEY_TYPE) ?: MessageType.Default.name),
            style = MessageStyle.valueOf(args.getString(KEY_STYLE) ?: MessageStyle.Unknown.name)
        ))

    /**
     * A getter too, so each read wraps a fresh model in a new bundler.
     */
    override val bundler: ModelBundler<*> get() = SerializableModelBundler(KEY_MODEL, Model.serializer(), model)

    override val init: FlowInit<*, *>
        get() = MessageModalInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = MessageModalUpdate()

    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return MessageModalEffect(repository = AirshipMessageRepository())
    }

    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = MessageModalReducer(),
            content = messageDialogScreen
        )
    }
}

/**
 * All keys carry the message_dialog prefix and are file-private, so they cannot collide with
 * same-named constants in other controllers.
 */
private const val KEY_TYPE = "message_dialog_type"
private const val KEY_STYLE = "message_dialog_style"
private const val KEY_URL = "message_dialog_url"
private const val KEY_MODEL = "message_dialog_model"

private val messageDialogScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> MessageDialogScreen(render, events) }
