/*
 * Shows one message, picked by id, through a Compose-based flow controller. The id is the only
 * argument. The model is rebuilt from it as a Loading state every time it is read, and that
 * rebuilt model serves both as the bundler's default and as the view's starting model. The effect
 * gets a new AirshipMessageRepository and the navigator, and the reducer turns the model into
 * Render for MessageDetailsScreen.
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
import com.obletix.feature.message.details.MessageDetailsEffect
import com.obletix.feature.message.details.MessageDetailsInit
import com.obletix.feature.message.details.MessageDetailsReducer
import com.obletix.feature.message.details.MessageDetailsUpdate
import com.obletix.feature.message.details.domain.Event
import com.obletix.feature.message.details.domain.Model
import com.obletix.feature.message.details.domain.Render
import com.obletix.feature.message.details.domain.message.MessageState
import com.obletix.feature.message.details.ui.MessageDetailsScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * One in-app message: its page, fetched with the Message Center user's headers; opening it marks
 * it read.
 */
internal class MessageDetailsController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    /**
     * Only the id goes into args; the model is derived from it, so a recreated controller starts
     * from the same message.
     */
    constructor(id: String) : this(Bundle().also { args -> args.putString(KEY_ID, id) })

    /**
     * A getter, so each read makes a new Model. A missing id becomes an empty string through
     * orEmpty, which gives Loading("") as the start state.
     */
    private val model get() = Model(message = MessageState.Loading(args.getString(KEY_ID).orEmpty()))

    /**
     * Also a getter, so each read builds a new bundler around a fresh model.
     */
    override val bundler: ModelBundler<*> get() = SerializableModelBundler(KEY_MODEL, Model.serializer(), model)

    override val init: FlowInit<*, *>
        get() = MessageDetailsInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = MessageDetailsUpdate()

    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return MessageDetailsEffect(
            repository = AirshipMessageRepository(),
            navigator = component.navigator
        )
    }

    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = MessageDetailsReducer(),
            content = messageDetailsScreen
        )
    }
}

private const val KEY_ID = "message_details_id"
private const val KEY_MODEL = "message_details_model"

private val messageDetailsScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> MessageDetailsScreen(render, events) }
