/*
 * Builds the legacy Survey domain object from a survey REST model, filling missing fields with
 * defaults: Long.MIN_VALUE for the id, OffsetDateTime.MIN for the creation time, zero for counts
 * and empty strings for text. Questions, media quality, payout and survey type each go through a
 * converter held in a field. The survey's configuration gallery permissions are copied onto every
 * question before it is converted, so the per-question gallery flags always come from the survey,
 * not from the question itself.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PayoutRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.log.Logger
import com.obletix.media.MediaQuality
import com.obletix.payment.Payout
import com.obletix.payment.PayoutType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyConfig
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyQuota
import com.obletix.survey.SurveyType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class SurveyConverter: Converter<SurveyRestModel, Survey> {

    private val question: Converter<QuestionRestModel, SurveyQuestion> = QuestionConverter()
    private val quality: Converter<String, MediaQuality> = MediaQualityConverter()
    private val payout: Converter<PayoutRestModel, Payout> = PayoutConverter()
    private val type: Converter<String, SurveyType> = SurveyTypeConverter()

    /**
     * The payout fields sit flat on the survey, so they are wrapped into a PayoutRestModel before
     * conversion. A for_payment of true gives MONETARY, while false or missing gives PRIZE. Image
     * or video is required when its count is above zero: images_count 2 gives true, and null gives
     * false.
     */
    override fun convert(value: SurveyRestModel) = Survey(
        id = value.id ?: Long.MIN_VALUE,
        created = value.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN,
        type = type.convert(value.type ?: ""),
        config = SurveyConfig(
            isPriority = value.high_priority ?: false,
            isLocked = value.visibility?.is_locked() ?: false,
            unlocks = value.visibility?.expires_at?.toOffsetDateTime(),
            message = value.visibility?.message
        ),
        name = value.name ?: "",
        image = value.image_url ?: "",
        summary = value.summary ?: "",
        description = value.description ?: "",
        duration = value.duration_time ?: 0,
        payout = payout.convert(PayoutRestModel(
            payout_value = value.payout_value,
            payout_currency = value.payout_currency,
            payout_currency_symbol = value.payout_currency_symbol
        )),
        payoutType = if(value.for_payment ?: false) PayoutType.MONETARY else PayoutType.PRIZE,
        quota = SurveyQuota(
            remaining = value.quota_remaining ?: 0,
            total = value.total_quota?: 0
        ),
        imageQuality = quality.convert(value.image_quality ?: ""),
        videoQuality = quality.convert(value.video_quality ?: ""),
        isImageRequired = (value.images_count ?: 0) > 0,
        isVideoRequired = (value.videos_count ?: 0) > 0,
        questions = (value.questions ?: emptyList()).map {
            // The configuration is read once per question inside the map; a missing configuration
            // or flag disables that gallery kind.
            question.convert(it.withGalleryEnabled(
                allowedGalleryImage = value.configuration?.allow_library_images?: false,
                allowedGalleryVideo = value.configuration?.allow_library_videos?: false
            ))
        }
    )

    /**
     * Copies every field of the question unchanged except the two gallery flags, which are
     * replaced by the survey-level values, so any gallery value the question carried is
     * overwritten.
     */
    private fun QuestionRestModel.withGalleryEnabled(
        allowedGalleryImage: Boolean,
        allowedGalleryVideo: Boolean
    ): QuestionRestModel = QuestionRestModel(
        id = id,
        order = order,
        hint = hint,
        question = question,
        question_type = question_type,
        question_config = question_config,
        response_type = response_type,
        response_config = response_config,
        required = required,
        allow_other = allow_other,
        other_label = other_label,
        allowed_responses = allowed_responses,
        force_validation = force_validation,
        rules = rules,
        is_gallery_photo_enabled = allowedGalleryImage,
        is_gallery_video_enabled = allowedGalleryVideo
    )

    /**
     * Parses created_at and visibility.expires_at as ISO offset date-times. Any Throwable during
     * parsing is logged and turns into null, after which created falls back to OffsetDateTime.MIN
     * and unlocks stays null.
     */
    private fun String.toOffsetDateTime(): OffsetDateTime? = try {
        OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    } catch (error: Throwable) {
        Logger.e(error)
        null
    }
}
