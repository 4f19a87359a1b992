/*
 * Handles the submission screen's conversation effects, each as a cold flow of events. Init stores
 * the survey and the submission, seeds the conversation rows when there are none, and reports how
 * many rows are enabled. GetChanges then watches those rows and turns each change into Init and
 * Update events for the screen. SetAnswer writes each answer twice, as a submission answer and as
 * an embedded answer on its row, and then lets the rule parser enable rows, disable rows or screen
 * out. The mappers between EmbeddedAnswer and ConversationAnswer share one JSON encoding, so
 * stored answers can be read back both ways.
 */
package com.obletix.feature.submission.conversation

import com.obletix.architecture.FlowTaskHandler
import com.obletix.data.KeyLabel
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.room.survey.conversation.ConversationDataBinding
import com.obletix.room.survey.conversation.ConversationRoomEntry
import com.obletix.room.survey.conversation.answer.EmbeddedAnswer
import com.obletix.room.survey.conversation.answer.EmbeddedAnswerType
import com.obletix.room.survey.conversation.answer.EncodedOption
import com.obletix.room.survey.conversation.answer.EncodedOptions
import com.obletix.room.survey.conversation.question.EmbeddedQuestionLabel
import com.obletix.room.survey.conversation.question.EmbeddedQuestionType
import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyStorage
import com.obletix.survey.conversation.ConversationAnswer
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser
import com.obletix.survey.submission.Submission
import com.obletix.survey.submission.SubmissionKey
import com.obletix.survey.submission.SubmissionStorage
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Keeps the submission's conversation in its table: one row per question of the survey, asked in order; a question
 * that a rule adds is asked only once an answer adds it. Answers also go to the answer database, from which they are
 * sent.
 */
class SubmissionConversationEffect(
    private val survey: SurveyDatabase,
    private val submissions: SubmissionDatabase,
    private val storage: SurveyStorage,
    private val stored: SubmissionStorage,
    private val conversation: ConversationDataBinding,
    private val answers: AnswerDatabase,
    private val rules: RuleParser
) : FlowTaskHandler<Effect.Conversation, Event> {

    /**
     * Each branch returns a new flow, and nothing runs until that flow is collected. Only Init,
     * GetChanges and a screened-out SetAnswer emit events.
     */
    override fun take(task: Effect.Conversation): Flow<Event> = when (task) {
        is Effect.Conversation.Init -> flow {
            // If the survey is missing, questions is empty, the survey upsert and the stored
            // Submission are skipped, and the insert below gets an empty list.
            val current = survey.get(task.survey)
            // Sorting by order sets each row's position. Orders 10, 30 and 20 give positions 0, 2
            // and 1, whatever the gaps between the order values.
            val questions = current?.questions.orEmpty().sortedBy { it.order }
            // The conversation's rows name the survey's questions and the submission, which are stored beside them.
            current?.let { storage.upsert(it) }
            val submission = submissions.get(task.submission)
            // The Submission is written only when none is stored yet, so a repeated Init keeps the
            // first creation time. Both of its timestamps take the same now.
            if (current != null && submission != null && stored.get(SubmissionKey(task.submission)) == null) {
                val now = OffsetDateTime.now()
                stored.upsert(Submission(task.submission, now, now, task.survey, submission.status, submission.message))
            }
            // Gathers every question id that any rule branch (per value, other, empty or fallback)
            // adds. Those questions start disabled and are enabled only by a ParseResult.Change.
            val added = questions.flatMap { question ->
                question.rules.values.values.flatMap { it.add } + question.rules.other.add + question.rules.empty.add +
                    question.rules.fallback.add
            }.toSet()
            // Rows are seeded only when the conversation has none, so a second Init neither
            // duplicates rows nor wipes answers already given.
            if (conversation.get(task.submission).isEmpty()) {
                // position is the sorted index, and is_enabled is true unless a rule adds the
                // question. The locked flag and the two flags after it start false, and no answer
                // is stored.
                conversation.insert(questions.mapIndexed { index, question ->
                    ConversationRoomEntry(
                        task.submission, question.id, index, question.id !in added, false, false, false,
                        question.toLabel(), null
                    )
                })
            }
            // The table is read again instead of using the seeded list. With five questions, two
            // of them added by rules, a fresh conversation reports 3.
            emit(Event.Conversation.Init(conversation.get(task.submission).count { it.is_enabled }))
        }
        is Effect.Conversation.GetChanges -> {
            // total belongs to each returned flow and starts at -1, so the first batch of rows
            // always sends Init, even when no rows are enabled.
            var total = -1
            conversation.changes(task.submission).transform { rows ->
                val asked = rows.filter { it.is_enabled }.sortedBy { it.position }
                // Init is sent again only when the number of enabled rows changes, for example
                // from 3 to 5 when a rule adds two questions. A change that leaves the count alone
                // sends only an Update.
                if (asked.size != total) {
                    total = asked.size
                    emit(Event.Conversation.Init(total))
                }
                // answered counts only enabled rows. The entries run up to and including the first
                // enabled row that has no answer.
                emit(Event.Conversation.Update(asked.count { it.is_answered }, asked.toEntries()))
            }
        }
        is Effect.Conversation.SetAnswer -> flow {
            // Both the question and its row must exist; otherwise the effect ends without storing
            // anything or emitting.
            val question = survey.get(task.survey)?.questions?.firstOrNull { it.id == task.answer.id }
            val row = conversation.get(task.submission, task.answer.id)
            if (question != null && row != null) {
                val answer = task.answer.toSubmissionAnswer(task.submission, question)
                answers.upsert(answer)
                // The row keeps its position, enabled flag, locked flag and label, and is marked
                // answered with the new embedded answer.
                conversation.update(ConversationRoomEntry(
                    row.submission, row.question, row.position, row.is_enabled, row.is_locked, true, false, row.label,
                    task.answer.toEmbeddedAnswer(question)
                ))
                // The rules are parsed against the answer just stored, so this row is already
                // answered before other rows are enabled or disabled.
                when (val result = rules.parse(question.response, answer, question.rules)) {
                    is ParseResult.Change -> conversation.setEnabled(task.submission, result.add, true)
                    // A submit result disables every later row that is still unanswered. Example:
                    // answering position 2 of six rows while row 4 is already answered disables
                    // rows 3 and 5 and leaves rows 0 to 2 and 4 enabled.
                    ParseResult.Submit -> conversation.get(task.submission)
                        .filter { it.position > row.position && !it.is_answered }
                        .map { it.question }
                        .let { conversation.setEnabled(task.submission, it, false) }
                    // Screen-out is the only case that emits, and by then the answer and the row
                    // are already stored.
                    ParseResult.ScreenOut -> emit(Event.Submission.ScreenOut)
                    ParseResult.Empty -> Unit
                }
            }
        }
        is Effect.Conversation.SetInEdit -> flow {
            // The call for the whole submission runs first, so the call for the given question
            // with task.isInEdit is the last write for that question.
            conversation.setInEdit(task.submission, false)
            conversation.setInEdit(task.submission, listOf(task.question), task.isInEdit)
        }
    }

    /**
     * TEXT and HTML share the HTML type. CHART is stored as UNKNOWN, which toQuestion shows as an
     * Unknown question without its label.
     */
    private fun SurveyQuestion.toLabel(): EmbeddedQuestionLabel = when (type) {
        QuestionType.TEXT, QuestionType.HTML -> EmbeddedQuestionLabel(EmbeddedQuestionType.HTML, label)
        QuestionType.IMAGE -> EmbeddedQuestionLabel(EmbeddedQuestionType.IMAGE, label)
        QuestionType.VIDEO -> EmbeddedQuestionLabel(EmbeddedQuestionType.VIDEO, label)
        QuestionType.CHART -> EmbeddedQuestionLabel(EmbeddedQuestionType.UNKNOWN, label)
    }

    /**
     * The questions asked so far with their answers, up to the first one still unanswered.
     */
    private fun List<ConversationRoomEntry>.toEntries(): List<ConversationEntry> {
        // Each answered row adds its question and then its answer. The first row without an answer
        // adds only its question and ends the loop, so if rows 0 and 1 are answered and row 2 is
        // not, the list holds five entries.
        val entries = mutableListOf<ConversationEntry>()
        for (row in this) {
            entries += row.toQuestion()
            val answer = row.answer ?: break
            entries += answer.toEntry(row)
        }
        return entries
    }

    /**
     * A row whose label is missing or of UNKNOWN type becomes an Unknown question. A null label
     * text shows as an empty string.
     */
    private fun ConversationRoomEntry.toQuestion(): ConversationEntry.Question = when (label?.type) {
        EmbeddedQuestionType.HTML -> ConversationEntry.Question.Html(question, position, label.label.orEmpty())
        EmbeddedQuestionType.IMAGE -> ConversationEntry.Question.Image(question, position, label.label.orEmpty())
        EmbeddedQuestionType.VIDEO -> ConversationEntry.Question.Video(question, position, label.label.orEmpty())
        else -> ConversationEntry.Question.Unknown(question, position)
    }

    /**
     * value holds JSON for SINGLE_TEXT, MULTIPLE_TEXT, SLIDER, RESULT and MULTIPLE_IMAGE, and
     * plain text for the other types. The JSON is decoded with the shared json, which ignores
     * unknown keys.
     */
    private fun EmbeddedAnswer.toEntry(row: ConversationRoomEntry): ConversationEntry.Answer {
        val id = row.question
        val edit = row.is_in_edit
        val text = value.orEmpty()
        return when (type) {
            EmbeddedAnswerType.TEXT -> ConversationEntry.Answer.Text(id, row.position, edit, text)
            EmbeddedAnswerType.SINGLE_TEXT -> json.decodeFromString(EncodedOption.serializer(), text)
                .let { ConversationEntry.Answer.SingleText(id, row.position, edit, it.value, it.other) }
            EmbeddedAnswerType.MULTIPLE_TEXT -> json.decodeFromString(EncodedOptions.serializer(), text)
                .let { ConversationEntry.Answer.MultipleText(id, row.position, edit, it.options, it.other) }
            EmbeddedAnswerType.SLIDER -> ConversationEntry.Answer.Slider(id, row.position, edit, json.decodeFromString(option, text))
            EmbeddedAnswerType.RESULT -> ConversationEntry.Answer.Result(id, row.position, edit, json.decodeFromString(option, text))
            EmbeddedAnswerType.SINGLE_IMAGE -> ConversationEntry.Answer.SingleImage(id, row.position, edit, text)
            EmbeddedAnswerType.MULTIPLE_IMAGE ->
                ConversationEntry.Answer.MultipleImage(id, row.position, edit, json.decodeFromString(keys, text))
            EmbeddedAnswerType.IMAGE -> ConversationEntry.Answer.Image(id, row.position, edit, text)
            EmbeddedAnswerType.VIDEO -> ConversationEntry.Answer.Video(id, row.position, edit, text)
            // A BARCODE answer reuses the Image entry, with the stored address as its text.
            EmbeddedAnswerType.BARCODE -> ConversationEntry.Answer.Image(id, row.position, edit, text)
            EmbeddedAnswerType.CONFIRMATION -> ConversationEntry.Answer.Confirmation(id, row.position, edit)
            EmbeddedAnswerType.SKIPPED -> ConversationEntry.Answer.Skipped(id, row.position, edit)
            EmbeddedAnswerType.NONE -> ConversationEntry.Answer.None(id, row.position, edit)
            EmbeddedAnswerType.UNKNOWN, null -> ConversationEntry.Answer.Unknown(id, row.position, edit)
        }
    }

    /**
     * The answer as the conversation shows it: the chosen options with their labels, the text or the media address.
     */
    private fun ConversationAnswer.toEmbeddedAnswer(question: SurveyQuestion): EmbeddedAnswer {
        // Options are indexed by id, so each chosen id maps to its KeyLabel. Ids that are not
        // among the question's options are dropped by mapNotNull or give null.
        val created = timestamp
        val options = question.response.options.associate { it.id to KeyLabel(it.id, it.label) }
        return when (this) {
            is ConversationAnswer.Text -> EmbeddedAnswer(created, EmbeddedAnswerType.TEXT, value)
            is ConversationAnswer.Image -> EmbeddedAnswer(
                created, if (question.response.type == ResponseType.BARCODE) EmbeddedAnswerType.BARCODE else EmbeddedAnswerType.IMAGE, url
            )
            is ConversationAnswer.Video -> EmbeddedAnswer(created, EmbeddedAnswerType.VIDEO, url)
            is ConversationAnswer.Select -> when (question.response.type) {
                // CHECKBOX stores the chosen options with their labels and the other text as
                // EncodedOptions. toEntry and toConversationAnswer decode the same shape.
                ResponseType.CHECKBOX -> EmbeddedAnswer(created, EmbeddedAnswerType.MULTIPLE_TEXT, json.encodeToString(
                    EncodedOptions.serializer(), EncodedOptions(values.mapNotNull { options[it] }, other)
                ))
                // A slider needs exactly one chosen id that is an option; otherwise single or
                // getValue throws.
                ResponseType.SLIDER -> EmbeddedAnswer(
                    created, EmbeddedAnswerType.SLIDER, json.encodeToString(option, options.getValue(values.single()))
                )
                // Image choices store only the option label: plain text for a single choice, or a
                // JSON list of strings for several. An unknown id for IMAGE_RADIO stores null.
                ResponseType.IMAGE_RADIO -> EmbeddedAnswer(created, EmbeddedAnswerType.SINGLE_IMAGE, options[values.single()]?.label)
                ResponseType.IMAGE_CHECKBOX -> EmbeddedAnswer(
                    created, EmbeddedAnswerType.MULTIPLE_IMAGE, json.encodeToString(keys, values.mapNotNull { options[it]?.label })
                )
                // RADIO and SELECT keep only the first chosen id. With no id the option is null,
                // and only the other text is kept. Any other response type records a CONFIRMATION
                // with no value.
                ResponseType.RADIO, ResponseType.SELECT -> EmbeddedAnswer(created, EmbeddedAnswerType.SINGLE_TEXT, json.encodeToString(
                    EncodedOption.serializer(), EncodedOption(values.firstOrNull()?.let { options[it] }, other)
                ))
                else -> EmbeddedAnswer(created, EmbeddedAnswerType.CONFIRMATION, null)
            }
        }
    }

    /**
     * The answer as it is sent: text in value, chosen keys in values (an "other" text in value beside them), media by
     * its address.
     */
    private fun ConversationAnswer.toSubmissionAnswer(submission: Long, question: SurveyQuestion): SubmissionAnswer {
        // Carries the java.time timestamp into a threeten Instant at millisecond precision and
        // sets it to UTC, so sub-millisecond digits and the original offset are not kept.
        val createdAt = org.threeten.bp.Instant.ofEpochMilli(timestamp.toInstant().toEpochMilli())
            .atOffset(org.threeten.bp.ZoneOffset.UTC)
        return when (this) {
            is ConversationAnswer.Text -> SubmissionAnswer(submission, id, createdAt, value = value)
            is ConversationAnswer.Select -> SubmissionAnswer(submission, id, createdAt, value = other, values = values)
            is ConversationAnswer.Image ->
                if (question.response.type == ResponseType.BARCODE) SubmissionAnswer(submission, id, createdAt, value = url)
                else SubmissionAnswer(submission, id, createdAt, imageUrl = url)
            is ConversationAnswer.Video -> SubmissionAnswer(submission, id, createdAt, videoUrl = url)
        }
    }

    /**
     * Shared by the encoders and decoders above. option is one KeyLabel with String types, and
     * keys is a list of strings.
     */
    private companion object {
        val json = Json { ignoreUnknownKeys = true }
        val option = KeyLabel.serializer(String.serializer())
        val keys = ListSerializer(String.serializer())
    }
}

/**
 * The stored answer as the input's first value when a question is answered again.
 */
internal fun EmbeddedAnswer.toConversationAnswer(question: Long): ConversationAnswer? {
    // Uses its own json with the same ignoreUnknownKeys setting, so it reads what toEmbeddedAnswer
    // writes.
    val json = Json { ignoreUnknownKeys = true }
    // A stored answer with no value gives null.
    val text = value ?: return null
    // Types without a case here, such as SINGLE_IMAGE, MULTIPLE_IMAGE, RESULT, CONFIRMATION and
    // SKIPPED, also give null.
    return when (type) {
        EmbeddedAnswerType.TEXT -> ConversationAnswer.Text(question, created, text)
        EmbeddedAnswerType.IMAGE, EmbeddedAnswerType.BARCODE -> ConversationAnswer.Image(question, created, text)
        EmbeddedAnswerType.VIDEO -> ConversationAnswer.Video(question, created, text)
        // A single choice becomes a Select holding its one key, or no key when the option is null,
        // together with the other text.
        EmbeddedAnswerType.SINGLE_TEXT -> json.decodeFromString(EncodedOption.serializer(), text)
            .let { ConversationAnswer.Select(question, created, listOfNotNull(it.value?.key), it.other) }
        EmbeddedAnswerType.MULTIPLE_TEXT -> json.decodeFromString(EncodedOptions.serializer(), text)
            .let { ConversationAnswer.Select(question, created, it.options.map { option -> option.key }, it.other) }
        // A slider becomes a Select holding exactly one key.
        EmbeddedAnswerType.SLIDER -> json.decodeFromString(KeyLabel.serializer(String.serializer()), text)
            .let { ConversationAnswer.Select(question, created, listOf(it.key)) }
        else -> null
    }
}
