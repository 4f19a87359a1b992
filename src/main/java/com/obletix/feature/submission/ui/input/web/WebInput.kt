package com.obletix.feature.submission.ui.input.web

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.ui.input.action.ActionInput

/**
 * Opens the question's web form; its result comes back as the answer.
 */
@Composable
internal fun WebInput(
    modifier: Modifier,
    input: ConversationInput.Web,
    isInEdit: Boolean,
    isBusy: Boolean,
    events: (Event) -> Unit
) = ActionInput(modifier, isBusy, input.label ?: input.url) { events(Event.Input.Web(input.id)) }
