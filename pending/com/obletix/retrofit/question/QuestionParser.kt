/*
 * Turns a question REST model into the survey domain's Question, and picks and fills one
 * ResponseConfig variant for the model's response type. parse reads the label and flags, then
 * toResponseConfig dispatches on response_type to one get…Config builder. Each builder reads
 * nullable nested restriction fields and falls back to false, empty lists, empty strings or null.
 * Rule lists pass through the shared rule helpers, which return null rather than an object with
 * nothing in it. The class holds no state, so calls do not depend on each other or on their order.
 */
package com.obletix.retrofit.question

import com.obletix.media.MediaOrientation
import com.obletix.media.MediaQuality
import com.obletix.retrofit.converter.toOffsetDateTime
import com.obletix.retrofit.obletix.question.QuestionRestModel
import com.obletix.retrofit.obletix.question.rule.RuleListRestModel
import com.obletix.retrofit.obletix.question.rule.RuleRestModel
import com.obletix.survey.question.Question
import com.obletix.survey.question.QuestionLabel
import com.obletix.survey.question.response.ResponseConfig
import com.obletix.survey.question.response.ResponseOption
import com.obletix.survey.question.response.ResponseValidation
import com.obletix.survey.question.rule.ResponseRule
import com.obletix.survey.question.rule.ResponseRules
import java.time.OffsetDateTime
import kotlin.math.roundToInt

/**
 * Has no fields, so one instance can serve any number of parse calls.
 */
class QuestionParser {

    /**
     * Builds the Question from top-level fields, delegates the response part to toResponseConfig,
     * and copies id through unchanged.
     */
    fun parse(value: QuestionRestModel): Question {
        val id = value.id
        // A missing or absent created_at becomes OffsetDateTime.MIN instead of null, so such
        // questions sort before any real timestamp.
        val time = value.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN
        val order = value.order ?: 0
        // "html" and "text" both yield an Html label. Any other or null question_type yields
        // Unknown, and the question text is dropped.
        val label = when(value.question_type){
            "html" -> QuestionLabel.Html(value.question ?: "")
            "text" -> QuestionLabel.Html(value.question ?: "")
            "image" -> QuestionLabel.Image(value.question ?: "")
            "video" -> QuestionLabel.Video(value.question ?: "")
            else -> QuestionLabel.Unknown
        }
        // Only an explicit true enables forced validation; null and false both mean off.
        val isForceValidation = value.force_validation == true
        val config = value.toResponseConfig()
        return Question(
            id = id,
            time = time,
            order = order,
            label = label,
            isForceValidation = isForceValidation,
            responseConfig = config
        )
    }

    private fun QuestionRestModel.toResponseConfig(): ResponseConfig {
        // A null or unlisted response_type falls to None with no rules, and in that case the
        // model's required flag is ignored.
        return when(this.response_type){
            "numeric" -> getNumberConfig(this)
            "textarea" -> getLongTextConfig(this)
            "image_checkbox" -> getMultiImageConfig(this)
            "slider" -> getSliderConfig(this)
            "web_ui" -> getWebConfig(this)
            "barcode" -> getBarcodeConfig(this)
            "none" -> getNoneConfig(this)
            "text" -> getShortTextConfig(this)
            "image" -> getImageConfig(this)
            "radio" -> getSingleTextConfig(this)
            "video" -> getVideoConfig(this)
            "image_select" -> getSingleImageConfig(this)
            "checkbox" -> getMultiTextConfig(this)
            else -> ResponseConfig.None(isRequired = false, rules = null)
        }
    }

    /**
     * Barcode carries only the required flag and basic rules; no restrictions are read.
     */
    private fun getBarcodeConfig(configModel: QuestionRestModel): ResponseConfig.Barcode {
        return ResponseConfig.Barcode(
            isRequired = configModel.required == true,
            rules = configModel.rules?.toBasicResponseRules()
        )
    }

    private fun getImageConfig(configModel: QuestionRestModel): ResponseConfig.Image {
        val isRequired = configModel.required == true
        val hint = configModel.hint
        // This is true only when every link in the restrictions.media chain is present and
        // is_gallery_enabled() returns true.
        val isGalleryEnabled = configModel.response_config?.restrictions?.media?.is_gallery_enabled() == true
        // Takes the first MediaQuality whose value equals image_quality. A null or unmatched
        // quality gives UNCHANGED.
        val quality = MediaQuality.values()
                .firstOrNull { it.value == configModel.image_quality }
                ?: MediaQuality.UNCHANGED
        val validation = ResponseValidation.Image(
            orientation = configModel.response_config?.restrictions?.media?.orientation.toMediaOrientation()
        )
        val rules = configModel.rules?.toBasicResponseRules()

        return ResponseConfig.Image(
            isRequired = isRequired,
            hint = hint,
            isGalleryEnabled = isGalleryEnabled,
            quality = quality,
            responseValidation = validation,
            rules = rules
        )
    }

    /**
     * Mirrors getImageConfig, but reads video_quality and builds Video types.
     */
    private fun getVideoConfig(configModel: QuestionRestModel): ResponseConfig.Video {
        val isRequired = configModel.required == true
        val hint = configModel.hint
        val isGalleryEnabled = configModel.response_config?.restrictions?.media?.is_gallery_enabled() == true
        val quality = MediaQuality.values()
                .firstOrNull { it.value == configModel.video_quality }
                ?: MediaQuality.UNCHANGED
        val validation = ResponseValidation.Video(
            orientation = configModel.response_config?.restrictions?.media?.orientation.toMediaOrientation()
        )
        val rules = configModel.rules?.toBasicResponseRules()

        return ResponseConfig.Video(
            isRequired = isRequired,
            hint = hint,
            isGalleryEnabled = isGalleryEnabled,
            quality = quality,
            responseValidation = validation,
            rules = rules
        )
    }

    /**
     * Unlike the other option builders, this one takes each option's index from
     * question_config.answer_order rather than from its position in allowed_responses.
     */
    private fun getMultiImageConfig(configModel: QuestionRestModel): ResponseConfig.Options.MultiImage {
        val exclusiveOptions = configModel.response_config?.restrictions?.multiple?.exclusive_answers ?: emptyList()
        val options = configModel.question_config?.answer_order ?: emptyList()
        val isRequired = configModel.required == true
        val validation = ResponseValidation.Options(
            min = configModel.response_config?.restrictions?.multiple?.min,
            max = configModel.response_config?.restrictions?.multiple?.max
        )
        val items = configModel.allowed_responses ?: emptyList()
        val responseOptions = items.map { model ->
            val value = model.value ?: ""
            // The index is matched on the raw value. An option missing from answer_order gets
            // index 0, so several options can end up with index 0.
            val index = options.firstOrNull { it.value == model.value }?.index ?: 0
            val label = model.label ?: ""
            // Exclusivity compares the raw model value, before the empty-string fallback is
            // applied.
            val isExclusive = exclusiveOptions.contains(model.value)

            ResponseOption.Image(
                value = value,
                label = label,
                index = index,
                isExclusive = isExclusive
            )
        }
        val rules = configModel.rules?.toOptionsResponseRules()

        return ResponseConfig.Options.MultiImage(
            isRequired = isRequired,
            validation = validation,
            options = responseOptions,
            rules = rules
        )
    }

    private fun getMultiTextConfig(configModel: QuestionRestModel): ResponseConfig.Options.MultiText {
        val exclusiveOptions = configModel.response_config?.restrictions?.multiple?.exclusive_answers ?: emptyList()
        val isRequired = configModel.required == true
        val validation = ResponseValidation.Options(
            min = configModel.response_config?.restrictions?.multiple?.min,
            max = configModel.response_config?.restrictions?.multiple?.max
        )
        // The other label is passed through as given, even when allow_other is not true.
        val isAllowOther = configModel.allow_other == true
        val otherLabel = configModel.other_label
        val items = configModel.allowed_responses ?: emptyList()
        // Here index is the position in allowed_responses. For example, the third entry gets index
        // 2.
        val options = items.mapIndexed { index, model ->
            val value = model.value ?: ""
            val label = model.label ?: ""
            val isExclusive = exclusiveOptions.contains(model.value)

            ResponseOption.Text(
                value = value,
                label = label,
                index = index,
                isExclusive = isExclusive
            )
        }
        val rules = configModel.rules?.toOptionsResponseRules()

        return ResponseConfig.Options.MultiText(
            isRequired = isRequired,
            isAllowOther = isAllowOther,
            otherLabel = otherLabel,
            validation = validation,
            options = options,
            rules = rules
        )
    }

    /**
     * Returns null for a list with no values, other, empty or fallback. Otherwise it converts each
     * rule, drops values entries whose rule converts to null, and returns null again if nothing is
     * left. For example, values {"a": rule with no add and action "skip"} and nothing else gives a
     * non-empty rest list, but the "a" entry is dropped, so the result is null.
     */
    private fun RuleListRestModel.toOptionsResponseRules(): ResponseRules.Options? {
        return if(this.isEmpty()){
            null
        }else{
            val values = this.values ?: emptyMap()
            ResponseRules.Options(
                values = values.mapNotNull { (answer, model) -> model.toResponseRule()?.let { answer to it } }.toMap(),
                other = this.other?.toResponseRule(),
                empty = this.empty?.toResponseRule(),
                default = this.fallback?.toResponseRule()
            ).takeUnless { it.isEmpty() }
        }
    }

    private fun getSingleImageConfig(configModel: QuestionRestModel): ResponseConfig.Options.SingleImage {
        // Exclusive answers are read from the multiple-choice restrictions here as well.
        val exclusiveOptions = configModel.response_config?.restrictions?.multiple?.exclusive_answers ?: emptyList()
        val isRequired = configModel.required == true
        val items = configModel.allowed_responses ?: emptyList()
        val options = items.mapIndexed { index, model ->
            val value = model.value ?: ""
            val label = model.label ?: ""
            val isExclusive = exclusiveOptions.contains(model.value)

            ResponseOption.Image(
                value = value,
                label = label,
                index = index,
                isExclusive = isExclusive
            )
        }
        val rules = configModel.rules?.toOptionsResponseRules()

        return ResponseConfig.Options.SingleImage(
            isRequired = isRequired,
            options = options,
            rules = rules
        )
    }

    /**
     * Same option mapping as the multi-text builder, but without min/max validation.
     */
    private fun getSingleTextConfig(configModel: QuestionRestModel): ResponseConfig.Options.SingleText {
        val exclusiveOptions = configModel.response_config?.restrictions?.multiple?.exclusive_answers ?: emptyList()
        val isRequired = configModel.required == true
        val isAllowOther = configModel.allow_other == true
        val otherLabel = configModel.other_label
        val items = configModel.allowed_responses ?: emptyList()
        val options = items.mapIndexed { index, model ->
            val value = model.value ?: ""
            val label = model.label ?: ""
            val isExclusive = exclusiveOptions.contains(model.value)

            ResponseOption.Text(
                value = value,
                label = label,
                index = index,
                isExclusive = isExclusive
            )
        }
        val rules = configModel.rules?.toOptionsResponseRules()

        return ResponseConfig.Options.SingleText(
            isRequired = isRequired,
            isAllowOther = isAllowOther,
            otherLabel = otherLabel,
            options = options,
            rules = rules
        )
    }

    private fun getSliderConfig(configModel: QuestionRestModel): ResponseConfig.Options.Slider {
        // visible_labels holds option values, not labels, since it is matched against model.value.
        val visibleOptions = configModel.response_config?.options_restrictions?.visible_labels ?: emptyList()
        val isRequired = configModel.required == true
        val items = configModel.allowed_responses ?: emptyList()
        val options = items.mapIndexed { index, model ->
            val value = model.value ?: ""
            val label = model.label ?: ""
            val isVisible = visibleOptions.contains(model.value)
            // The raw value is compared with default_value. If default_value is absent, an option
            // whose value is null also counts as the default.
            val isDefault = model.value == configModel.response_config?.options_restrictions?.default_value

            ResponseOption.Slider(
                value = value,
                label = label,
                index = index,
                isVisible = isVisible,
                isDefault = isDefault
            )
        }
        val rules = configModel.rules?.toOptionsResponseRules()

        return ResponseConfig.Options.Slider(
            isRequired = isRequired,
            options = options,
            rules = rules
        )
    }

    /**
     * Chooses the type from the numeric decimals restriction: a missing value or one of 0 or less
     * gives an integer Number config, and 1 or more gives a Decimal config.
     */
    private fun getNumberConfig(configModel: QuestionRestModel): ResponseConfig.Text {
        val decimals = configModel.response_config?.restrictions?.numeric?.decimals ?: 0
        return if(decimals > 0){
            ResponseConfig.Text.Decimal(
                isRequired = configModel.required == true,
                validation = ResponseValidation.Decimal(
                    min = configModel.response_config?.restrictions?.numeric?.min,
                    max = configModel.response_config?.restrictions?.numeric?.max,
                    decimals = decimals
                ),
                rules = configModel.rules?.toBasicResponseRules()
            )
        }else{
            // Integer bounds are rounded with roundToInt, so a min of 1.5 becomes 2 and a max of
            // 9.4 becomes 9.
            ResponseConfig.Text.Number(
                isRequired = configModel.required == true,
                validation = ResponseValidation.Number(
                    min = configModel.response_config?.restrictions?.numeric?.min?.roundToInt(),
                    max = configModel.response_config?.restrictions?.numeric?.max?.roundToInt()
                ),
                rules = configModel.rules?.toBasicResponseRules()
            )
        }
    }

    /**
     * Short and long text read the same restrictions.text bounds and differ only in the config
     * type they produce.
     */
    private fun getShortTextConfig(configModel: QuestionRestModel): ResponseConfig.Text.ShortText {
        return ResponseConfig.Text.ShortText(
            isRequired = configModel.required == true,
            validation = ResponseValidation.Text(
                min = configModel.response_config?.restrictions?.text?.min,
                max = configModel.response_config?.restrictions?.text?.max
            ),
            rules = configModel.rules?.toBasicResponseRules()
        )
    }

    private fun getLongTextConfig(configModel: QuestionRestModel): ResponseConfig.Text.LongText {
        return ResponseConfig.Text.LongText(
            isRequired = configModel.required == true,
            validation = ResponseValidation.Text(
                min = configModel.response_config?.restrictions?.text?.min,
                max = configModel.response_config?.restrictions?.text?.max
            ),
            rules = configModel.rules?.toBasicResponseRules()
        )
    }

    /**
     * Rules go through the options converter, so per-answer values and other rules are kept here,
     * unlike in the basic configs. filter is always null.
     */
    private fun getWebConfig(configModel: QuestionRestModel): ResponseConfig.Web {
        val isRequired = configModel.required == true
        val options = configModel.rules?.toOptionsResponseRules()
        val responses = configModel.allowed_responses ?: emptyList()
        // Each allowed response's value becomes the result key and its label becomes the result
        // value. Missing fields become empty strings.
        val items = responses.map {
            val value = it.value ?: ""
            val label = it.label ?: ""

            ResponseOption.Result(
                key = value,
                value = label
            )
        }
        return ResponseConfig.Web(
            isRequired = isRequired,
            options = options,
            results = items,
            url = configModel.question_config?.web_ui_url ?: "",
            filter = null
        )
    }

    /**
     * Used for the explicit "none" type. Unlike the fallback branch in toResponseConfig, it keeps
     * required and rules.
     */
    private fun getNoneConfig(configModel: QuestionRestModel): ResponseConfig.None {
        return ResponseConfig.None(
            isRequired = configModel.required == true,
            rules = configModel.rules?.toBasicResponseRules()
        )
    }

    /**
     * Keeps only the empty and fallback rules; values and other are ignored. A list holding only
     * values is not empty, so it yields Basic(empty = null, default = null) rather than null.
     */
    private fun RuleListRestModel.toBasicResponseRules(): ResponseRules.Basic? {
        return if(this.isEmpty()) null else {
            ResponseRules.Basic(
                empty = this.empty?.toResponseRule(),
                default = this.fallback?.toResponseRule()
            )
        }
    }

    /**
     * Returns null when there is no add entry and no recognised action. add entries that do not
     * parse as Long are dropped, so ["12", "x"] gives jumps [12]. If every entry fails to parse,
     * jumps is empty but the rule is still returned.
     */
    private fun RuleRestModel.toResponseRule(): ResponseRule? {
        return if(this.isEmpty()) null else ResponseRule(
            jumps = this.add?.mapNotNull { it.toLongOrNull() } ?: emptyList(),
            skipRemaining = this?.action == "screen_out",
            endSurvey = this?.action == "end"
        )
    }

    /**
     * A null or unrecognised orientation string allows any orientation.
     */
    private fun String?.toMediaOrientation(): MediaOrientation = when(this){
        "portrait" -> MediaOrientation.PORTRAIT
        "landscape" -> MediaOrientation.LANDSCAPE
        else -> MediaOrientation.ANY
    }

    /**
     * A rule counts as non-empty if it has at least one add entry or its action is "screen_out" or
     * "end". This is the same pair of actions that toResponseRule maps to flags.
     */
    private fun RuleRestModel.isEmpty(): Boolean {
        return this.add.isNullOrEmpty() && !listOf("screen_out", "end").contains(this.action)
    }

    /**
     * Checks the rest model before conversion. An empty values map counts the same as a missing
     * one.
     */
    private fun RuleListRestModel.isEmpty(): Boolean {
        return this.values.isNullOrEmpty() && this.other == null && this.empty == null && this.fallback == null
    }

    /**
     * Checks the converted rules after empty entries are dropped, so a rest list whose rules all
     * convert to null still yields null.
     */
    private fun ResponseRules.Options.isEmpty(): Boolean {
        return this.values.isEmpty() && this.other == null && this.empty == null && this.default == null
    }

}
