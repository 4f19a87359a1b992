/*
 * Presents the library, camera and skip choices for an image or video survey answer. bind connects
 * the three views to callbacks, sets their visibility from the response config, and gives the skip
 * view a label and action for the media type. Taps on library and camera go to host-assigned
 * callbacks, and skip hands a changed answer to onSubmit.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.feature.submission.legacy.R
import com.obletix.style.TextStyles
import com.obletix.style.styledText
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionMediaView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), SurveyAnswerBindView, SurveySubmitBindView {

    /**
     * Starts as a no-op and is read at tap time, so the host can assign it before or after bind.
     */
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    /**
     * Null means the tap is ignored; both callbacks are read when the tap happens.
     */
    var onLibraryClick: (() -> Unit)? = null
    var onCameraClick: (() -> Unit)? = null

    private val viewLibrary by bindView<View>(R.id.view_survey_transaction_media_library)
    private val viewCamera by bindView<View>(R.id.view_survey_transaction_media_camera)
    private val viewSkip by bindView<TextView>(R.id.view_survey_transaction_media_skip)

    /**
     * Taps do nothing until this runs, because all listeners are set here, and calling it again
     * replaces them. The skip lambdas capture value, so skip submits the answer from the latest
     * bind.
     */
    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        viewLibrary.setOnClickListener { onLibraryClick?.invoke() }
        viewCamera.setOnClickListener { onCameraClick?.invoke() }
        // Skip visibility depends on whether the response is mandatory.
        viewSkip.gone(config.isMandatory)

        // The library view depends on the gallery restriction; the camera view is always left as
        // it is.
        viewLibrary.gone(!config.restrictions.media.isGalleryEnabled)
        // Only IMAGE and VIDEO are handled. Any other type throws after the listeners and
        // visibility above are already applied.
        when (config.type) {
            ResponseType.IMAGE -> {
                viewSkip.styledText(R.string.survey_image_skip, TextStyles.underlined)
                // Skipping submits the answer with the image cleared
                viewSkip.setOnClickListener { onSubmit(value.copy(imageUrl = null, image = null)) }
            }
            ResponseType.VIDEO -> {
                viewSkip.styledText(R.string.survey_video_skip, TextStyles.underlined)
                // Skipping submits the answer with the video cleared
                viewSkip.setOnClickListener { onSubmit(value.copy(videoUrl = null, video = null)) }
            }
            else -> throw IllegalArgumentException("Unsupported media type ${config.type}")
        }
    }
}
