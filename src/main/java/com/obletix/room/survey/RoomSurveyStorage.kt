/*
 * Maps each legacy survey to one survey row, and each of its questions to a question result made
 * of a question row, rule rows and option rows; reading maps them back. changes follows the survey
 * binding's flow for one id and loads all question results of that survey on each emission, while
 * upsert writes the survey row before the question results. Times move between the ThreeTen types
 * of the survey and the java.time types of the rows through their text form. Rules are flattened
 * into rows typed by the four rule constants, and only value rules are keyed by an answer.
 */
package com.obletix.room.survey

import com.obletix.media.MediaOrientation
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.room.survey.question.QuestionDataBinding
import com.obletix.room.survey.question.QuestionResult
import com.obletix.room.survey.question.QuestionRoomEntry
import com.obletix.room.survey.question.option.QuestionOptionRoomEntry
import com.obletix.room.survey.question.rule.QuestionRuleRoomEntry
import com.obletix.survey.OptionsRestrictions
import com.obletix.survey.QuestionConfig
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseRestrictions
import com.obletix.survey.ResponseType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyConfig
import com.obletix.survey.SurveyKey
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyQuota
import com.obletix.survey.SurveyStorage
import com.obletix.survey.SurveyType
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps each survey in the survey table and its questions, with their rules and options, in the question tables.
 */
class RoomSurveyStorage(
    private val survey: SurveyDataBinding,
    private val question: QuestionDataBinding
) : SurveyStorage {

    /**
     * The flow is driven by the survey binding alone: question rows are read again each time the
     * survey row emits, and a missing survey row gives null.
     */
    override fun changes(key: SurveyKey): Flow<Survey?> = survey.changes(key.id).map { result ->
        result?.survey?.toSurvey(question.getAll(key.id))
    }

    override suspend fun upsert(survey: Survey) {
        // An existing survey id is updated rather than inserted, through SurveyDataBinding.upsert.
        this.survey.upsert(listOf(survey.toEntry()))
        // Each question row takes the survey's id and created time.
        question.upsert(survey.questions.map { it.toResult(survey) })
    }

    /**
     * The priority column gets 1 or 0 from the same flag that fills is_featured, and toSurvey
     * reads the flag back only from is_featured. Parent, category, log type and conversation flag
     * are stored as null, null, empty text and false.
     */
    private fun Survey.toEntry() = SurveyRoomEntry(
        id = id,
        created = created.toJavaTime(),
        priority = if (config.isPriority) 1 else 0,
        // The table knows the types of the newest surveys only; the others are stored as unknown.
        type = type.takeIf { it in STORED_TYPES } ?: SurveyType.UNKNOWN,
        is_featured = config.isPriority,
        title = name,
        image = image,
        summary = summary,
        description = description,
        payout_amount = payout.amount,
        payout_currency_code = payout.currency.code,
        payout_currency_symbol = payout.currency.symbol,
        payout_type = payoutType,
        quota_available = quota.remaining,
        quota_total = quota.total,
        question_duration = duration,
        question_image_required = isImageRequired,
        question_video_required = isVideoRequired,
        visibility_is_locked = config.isLocked,
        unlocks = config.unlocks?.toJavaTime(),
        message = config.message,
        sync_image_quality = imageQuality,
        sync_video_quality = videoQuality,
        parent_id = null,
        category = null,
        logType = "",
        useConversationApi = false
    )

    /**
     * Questions come back sorted by their order, whatever order the question binding returns them
     * in; priority, parent, category, log type and conversation flag are not read.
     */
    private fun SurveyRoomEntry.toSurvey(questions: List<QuestionResult>) = Survey(
        id = id,
        created = created.toThreeTen(),
        type = type,
        config = SurveyConfig(isPriority = is_featured, isLocked = visibility_is_locked, unlocks = unlocks?.toThreeTen(), message = message),
        name = title,
        image = image,
        summary = summary,
        description = description,
        duration = question_duration,
        payout = Payout(payout_amount, Currency(payout_currency_code, payout_currency_symbol)),
        payoutType = payout_type,
        quota = SurveyQuota(quota_available, quota_total),
        imageQuality = sync_image_quality,
        videoQuality = sync_video_quality,
        isImageRequired = question_image_required,
        isVideoRequired = question_video_required,
        questions = questions.map { it.toQuestion() }.sortedBy { it.order }
    )

    /**
     * The single media restriction fills both the image and the video validation columns, and
     * toQuestion reads back only the image pair. Number limits, response url, instructions and
     * per-question qualities are stored as null.
     */
    private fun SurveyQuestion.toResult(survey: Survey): QuestionResult {
        val restrictions = response.restrictions
        val entry = QuestionRoomEntry(
            id = id,
            created = survey.created.toJavaTime(),
            survey = survey.id,
            position = order,
            label_type = type.name,
            label_value = label,
            is_api_validated = response.isApiValidationRequired,
            response_type = response.type.name,
            response_is_mandatory = response.isMandatory,
            response_label = response.hint,
            response_url = null,
            image_instructions = null,
            image_quality = null,
            video_instructions = null,
            video_quality = null,
            option_is_other_enabled = response.isOtherAllowed,
            option_other_label = response.otherLabel,
            validation_image_orientation = restrictions.media.orientation,
            validation_image_gallery = restrictions.media.isGalleryEnabled,
            validation_video_orientation = restrictions.media.orientation,
            validation_video_gallery = restrictions.media.isGalleryEnabled,
            validation_decimal_min = restrictions.numeric.min,
            validation_decimal_max = restrictions.numeric.max,
            validation_decimal_precision = restrictions.numeric.decimals,
            validation_number_min = null,
            validation_number_max = null,
            validation_options_min = restrictions.multiple.min,
            validation_options_max = restrictions.multiple.max,
            validation_text_min_words = restrictions.text.min,
            validation_text_max_words = restrictions.text.max
        )
        // Each value rule becomes a row of type value, keyed by its answer. Other, empty and
        // fallback each add one keyless row, but only when they are not empty. For example, rules
        // for answers a and b plus a non-empty fallback give three rows: value/a, value/b, and
        // fallback with no key.
        val rules = rules.values.map { (key, rule) -> rule.toEntry(id, RULE_VALUE, key) } +
            listOf(RULE_OTHER to rules.other, RULE_EMPTY to rules.empty, RULE_FALLBACK to rules.fallback)
                .filter { (_, rule) -> !rule.isEmpty() }
                .map { (type, rule) -> rule.toEntry(id, type, null) }
        // Each option's list index becomes its order. The exclusive, visible and default flags are
        // set by matching option ids, so a default id that matches no option is lost when read
        // back.
        val options = response.options.mapIndexed { index, option ->
            QuestionOptionRoomEntry(
                id = 0,
                question = id,
                type = response.type.name,
                key = option.id,
                value = option.label,
                order = index,
                is_exclusive = option.id in restrictions.multiple.exclusiveAnswers,
                is_label_visible = option.id in response.optionsRestrictions.visible,
                is_default = option.id == response.optionsRestrictions.default
            )
        }
        return QuestionResult(entry, rules, options)
    }

    /**
     * The enabled question ids are joined with commas, so [3, 7] becomes "3,7" and an empty list
     * becomes "". CANCEL sets is_screen_out, SUBMIT sets is_end, and any other action sets
     * neither.
     */
    private fun QuestionRule.toEntry(question: Long, type: String, key: String?) = QuestionRuleRoomEntry(
        id = 0,
        question = question,
        type = type,
        key = key,
        enable = add.joinToString(","),
        is_screen_out = action == QuestionRule.Action.CANCEL,
        is_end = action == QuestionRule.Action.SUBMIT
    )

    /**
     * Splitting "" gives one empty piece, which toLongOrNull drops, so an empty enable reads back
     * as an empty list; any other non-numeric piece is dropped as well.
     */
    private fun QuestionRuleRoomEntry.toRule() = QuestionRule(
        add = enable.split(",").mapNotNull { it.toLongOrNull() },
        action = when {
            // If both flags are set, screen-out wins over end.
            is_screen_out -> QuestionRule.Action.CANCEL
            is_end -> QuestionRule.Action.SUBMIT
            else -> QuestionRule.Action.NONE
        }
    )

    /**
     * Unknown type names fall back to TEXT and NONE, config is always QuestionConfig.EMPTY, and a
     * missing precision, text limit or option limit reads as 0. Value rows without a key are
     * skipped; for each of the other three rule types the first matching row wins, or
     * QuestionRule.EMPTY is used if there is none.
     */
    private fun QuestionResult.toQuestion(): SurveyQuestion {
        val entry = question
        // Sorting once here fixes the order of the options and of the exclusive and visible keys
        // derived from them.
        val options = options.sortedBy { it.order }
        return SurveyQuestion(
            id = entry.id,
            order = entry.position,
            type = QuestionType.values().firstOrNull { it.name == entry.label_type } ?: QuestionType.TEXT,
            label = entry.label_value.orEmpty(),
            config = QuestionConfig.EMPTY,
            response = ResponseConfig(
                type = ResponseType.values().firstOrNull { it.name == entry.response_type } ?: ResponseType.NONE,
                hint = entry.response_label.orEmpty(),
                isMandatory = entry.response_is_mandatory,
                isOtherAllowed = entry.option_is_other_enabled == true,
                otherLabel = entry.option_other_label.orEmpty(),
                isApiValidationRequired = entry.is_api_validated,
                options = options.map { ResponseOption(it.key, it.value) },
                restrictions = ResponseRestrictions(
                    numeric = ResponseRestrictions.Numeric(
                        entry.validation_decimal_min, entry.validation_decimal_max, entry.validation_decimal_precision ?: 0
                    ),
                    text = ResponseRestrictions.Text(entry.validation_text_min_words ?: 0, entry.validation_text_max_words ?: 0),
                    media = ResponseRestrictions.Media(
                        entry.validation_image_orientation ?: MediaOrientation.ANY,
                        entry.validation_image_gallery == true
                    ),
                    multiple = ResponseRestrictions.Multiple(
                        entry.validation_options_min ?: 0,
                        entry.validation_options_max ?: 0,
                        options.filter { it.is_exclusive == true }.map { it.key }
                    )
                ),
                optionsRestrictions = OptionsRestrictions(
                    visible = options.filter { it.is_label_visible == true }.map { it.key },
                    default = options.firstOrNull { it.is_default == true }?.key
                )
            ),
            rules = QuestionRules(
                values = rules.filter { it.type == RULE_VALUE && it.key != null }.associate { it.key!! to it.toRule() },
                other = rules.firstOrNull { it.type == RULE_OTHER }?.toRule() ?: QuestionRule.EMPTY,
                empty = rules.firstOrNull { it.type == RULE_EMPTY }?.toRule() ?: QuestionRule.EMPTY,
                fallback = rules.firstOrNull { it.type == RULE_FALLBACK }?.toRule() ?: QuestionRule.EMPTY
            )
        )
    }

    // The survey of this version keeps its times in the ThreeTen backport, the tables in java.time.
    private fun org.threeten.bp.OffsetDateTime.toJavaTime(): OffsetDateTime = OffsetDateTime.parse(toString())

    /**
     * Like toJavaTime, this converts through the text form, which the target library parses back
     * with the offset kept.
     */
    private fun OffsetDateTime.toThreeTen(): org.threeten.bp.OffsetDateTime = org.threeten.bp.OffsetDateTime.parse(toString())

    private companion object {
        // toEntry writes types outside this set as UNKNOWN, so they read back as UNKNOWN.
        val STORED_TYPES = setOf(SurveyType.INTRO, SurveyType.MOMENT, SurveyType.STORY, SurveyType.WELCOME, SurveyType.UNKNOWN)
        // These strings are stored in the rule type column and matched exactly on reading, so
        // renaming one hides the rows already stored under the old name.
        const val RULE_VALUE = "value"
        const val RULE_OTHER = "other"
        const val RULE_EMPTY = "empty"
        const val RULE_FALLBACK = "fallback"
    }
}
