/*
 * Renders one answer entry of a conversation. The answer's own content is wrapped in
 * ConversationAnswer, which gets the entry's edit flag and a callback that sends an edit event
 * carrying the entry id as a Long. A when over the Answer subtypes picks the content composable.
 * Most kinds get 8 dp padding, while Image, Video and SingleImage get none. None and Unknown just
 * show the entry's toString text.
 */
package com.obletix.feature.submission.ui.conversation.answer

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationEntry

@Composable
internal fun SubmissionConversationAnswer(item: ConversationEntry.Answer, events: (Event) -> Unit) {
    val inEdit = item.isInEdit
    // remember, keyed on events and item, keeps the same lambda across recompositions, so
    // ConversationAnswer is not handed a new callback each time. A changed item or events function
    // rebuilds it, so the event always carries the current id.
    val edit: () -> Unit = remember(events, item) { { events(Event.Conversation.Edit(item.id.toLong())) } }
    ConversationAnswer(isInEdit = inEdit, edit = edit) {
        // The when is used as a statement over the Answer subtypes, so a subtype with no branch
        // draws nothing.
        when (item) {
            is ConversationEntry.Answer.Barcode -> ConversationBarcodeAnswer(modifier = Modifier.padding(8.dp), answer = item)
            is ConversationEntry.Answer.Image -> ConversationImageAnswer(url = item.url)
            is ConversationEntry.Answer.Video -> ConversationVideoAnswer(url = item.url)
            is ConversationEntry.Answer.MultipleImage -> ConversationMultipleImageAnswer(modifier = Modifier.padding(8.dp), content = item)
            is ConversationEntry.Answer.MultipleText -> ConversationMultipleTextAnswer(modifier = Modifier.padding(8.dp), answer = item)
            is ConversationEntry.Answer.Result -> ConversationResultAnswer(modifier = Modifier.padding(8.dp))
            is ConversationEntry.Answer.SingleImage -> ConversationSingleImageAnswer(answer = item)
            is ConversationEntry.Answer.SingleText -> ConversationSingleTextAnswer(modifier = Modifier.padding(8.dp), answer = item)
            is ConversationEntry.Answer.Slider -> ConversationSliderAnswer(modifier = Modifier.padding(8.dp), answer = item)
            is ConversationEntry.Answer.Text -> ConversationTextAnswer(modifier = Modifier.padding(8.dp), answer = item)
            is ConversationEntry.Answer.Confirmation -> ConversationConfirmationAnswer(modifier = Modifier.padding(8.dp))
            is ConversationEntry.Answer.Skipped -> ConversationSkippedAnswer(modifier = Modifier.padding(8.dp))
            is ConversationEntry.Answer.None -> Text(text = item.toString())
            is ConversationEntry.Answer.Unknown -> Text(text = item.toString())
        }
    }
}
