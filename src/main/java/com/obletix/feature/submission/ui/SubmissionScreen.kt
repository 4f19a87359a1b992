/*
 * Draws the conversation from top to bottom: header, progress bar, a scrolling column of entries,
 * then the input of the question asked, when there is one. A LaunchedEffect keeps the column
 * scrolled to its end as entries are added or the input changes. Any error in the render shows one
 * generic dialog. Both dismissing it and its button send Event.Dismiss.
 */
package com.obletix.feature.submission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.annotation.ExperimentalCoilApi
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Render
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.feature.submission.ui.conversation.answer.SubmissionConversationAnswer
import com.obletix.feature.submission.ui.conversation.question.ConversationTyping
import com.obletix.feature.submission.ui.conversation.question.SubmissionConversationQuestion
import com.obletix.feature.submission.ui.header.SubmissionHeader
import com.obletix.feature.submission.ui.input.SubmissionInput
import com.obletix.feature.submission.ui.progress.LoadingSubmissionProgress
import com.obletix.feature.submission.ui.progress.SubmissionProgress
import com.obletix.ui.theme.ApplicationTheme

/**
 * The survey as a conversation: header, progress, the questions and answers so far (the bot types while the next
 * question comes), and the input of the question asked.
 */
@OptIn(ExperimentalCoilApi::class)
@Composable
internal fun SubmissionScreen(render: Render, events: (Event) -> Unit) {
    val conversation = render.conversation
    // The same scroll state drives the entry column and the LaunchedEffect that scrolls it to the
    // end.
    val scroll = rememberScrollState()
    Column(modifier = Modifier.fillMaxSize().background(ApplicationTheme.colors.background)) {
        SubmissionHeader(Modifier.fillMaxWidth(), conversation.title, events)
        // The loading bar and the real bar share this modifier, so the bar keeps a height of 4dp
        // in both states.
        val bar = Modifier.fillMaxWidth().height(4.dp)
        // A null progress shows the loading bar instead.
        conversation.progress?.let { SubmissionProgress(bar, it) } ?: LoadingSubmissionProgress(bar)
        // weight(1f) gives the entries all the height left between the progress bar and the input,
        // and only that part scrolls.
        Column(modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(scroll).padding(vertical = 8.dp)) {
            // Entries are drawn in list order. Every question gets the current input and value,
            // and its own composable uses them.
            conversation.entries.forEach { entry ->
                when (entry) {
                    is ConversationEntry.Question -> SubmissionConversationQuestion(
                        modifier = Modifier,
                        item = entry,
                        input = conversation.input,
                        value = conversation.value,
                        isAvatarVisible = true,
                        isInProgress = render.isInProgress,
                        isInEdit = conversation.isInEdit,
                        events = events
                    )
                    is ConversationEntry.Answer -> SubmissionConversationAnswer(entry, events)
                }
            }
            // With no input yet, the typing indicator follows the last entry.
            if (conversation.input == null) ConversationTyping()
        }
        // The input is drawn outside the scrolling column, so it stays in view at most 240dp tall.
        conversation.input?.let { input ->
            SubmissionInput(
                modifier = Modifier.fillMaxWidth(),
                input = input,
                isInProgress = render.isInProgress,
                isInEdit = conversation.isInEdit,
                value = conversation.value,
                maxHeight = 240.dp,
                events = events
            )
        }
    }
    // Keyed on the entry count and the input, the scroll to the end runs when an entry is added or
    // the input changes. A change inside an existing entry does not trigger it.
    LaunchedEffect(conversation.entries.size, conversation.input) { scroll.animateScrollTo(scroll.maxValue) }
    // The dialog text is the same for every ErrorState kind. It stays up until the model clears
    // the error.
    render.error?.let {
        AlertDialog(
            onDismissRequest = { events(Event.Dismiss) },
            title = { Text(stringResource(R.string.feature_submission_error_api_title)) },
            text = { Text(stringResource(R.string.feature_submission_error_generic_message)) },
            confirmButton = { TextButton(onClick = { events(Event.Dismiss) }) { Text(stringResource(R.string.feature_submission_error_dismiss)) } }
        )
    }
}
