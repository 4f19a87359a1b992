/*
 * Checks that SubmissionUpdate, given a scanned barcode while the input is a barcode question,
 * produces a single SetAnswer effect whose text answer is the barcode value and whose id is the
 * input's question id.
 */
package com.obletix.feature.submission

import com.obletix.architecture.FlowUpdate
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import com.obletix.survey.conversation.ConversationAnswer
import org.junit.Assert.assertEquals
import org.junit.Test

class SubmissionUpdateTest {

    @Test
    fun theScannedBarcodeIsSentAsTheQuestionsAnswer() {
        // The barcode input has no send button, so the scanner's result is the answer.
        val model = Model(submission = SubmissionState.NotFound(5), survey = SurveyState.NotFound(3), input = ConversationInput.Barcode(7, true))
        val result = SubmissionUpdate().update(model, Event.Input.Answer.Barcode(Barcode(BarcodeType.EAN_13, "4006381333931")))
        // The update must yield exactly one effect, and it must be a SetAnswer.
        val effect = (result as FlowUpdate.Result.Update).effects.single() as Effect.Conversation.SetAnswer
        assertEquals(7L, effect.answer.id)
        // The barcode is answered as text holding only its digits, with no type attached.
        assertEquals("4006381333931", (effect.answer as ConversationAnswer.Text).value)
    }
}
