/*
 * Renders a survey's header: image, title, description, quota, duration, payout, and photo and
 * video requirement markers, plus back and action buttons. The layout is inflated into this view
 * in init, and the bindView fields refer to views from it. bind fills everything from a Survey and
 * an optional Submission. setActionLabel then reveals the action button, which bind always hides.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obletix.feature.submission.legacy.R
import com.obletix.payment.PayoutType
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import com.obletix.ui.survey.PayoutView

class SurveyHeaderView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val viewTitle by bindView<TextView>(R.id.view_survey_header_title)
    private val viewDescription by bindView<TextView>(R.id.view_survey_header_description)
    private val viewHeader by bindView<ImageView>(R.id.view_survey_header_header)
    private val viewBack by bindView<View>(R.id.view_survey_header_action_back)
    private val viewQuotaIcon by bindView<ImageView>(R.id.view_survey_header_quota_icon)
    private val viewQuotaLabel by bindView<TextView>(R.id.view_survey_header_quota_label)
    private val viewPayout by bindView<PayoutView>(R.id.view_survey_header_payout)
    private val viewDurationLabel by bindView<TextView>(R.id.view_survey_header_duration_label)
    private val viewPhotoIcon by bindView<View>(R.id.view_survey_header_photo_icon)
    private val viewPhotoLabel by bindView<TextView>(R.id.view_survey_header_photo_label)
    private val viewVideoIcon by bindView<View>(R.id.view_survey_header_video_icon)
    private val viewVideoLabel by bindView<TextView>(R.id.view_survey_header_video_label)
    private val viewAction by bindView<TextView>(R.id.view_survey_header_action)
    private val viewSpacer by bindView<Space>(R.id.view_survey_header_spacer)

    /**
     * These callbacks are read at click time, so they can be assigned after init. When they are
     * null, a click does nothing.
     */
    var onActionClicked: (() -> Unit)? = null
    var onBackClicked: (() -> Unit)? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_legacy_survey_header, this, true)

        viewAction.setOnClickListener { onActionClicked?.invoke() }
        viewBack.setOnClickListener { onBackClicked?.invoke() }
    }

    fun bind(
        survey: Survey,
        submission: Submission?,
        parent: View
    ) {
        // Each name joins the survey id and the submission id. A missing submission yields the
        // text null, for example survey_image_7_null. This lets a shared element transition pair
        // these views with equally named views for the same survey and submission.
        viewHeader.transitionName = "survey_image_${survey.id}_${submission?.id}"
        viewTitle.transitionName = "survey_title_${survey.id}_${submission?.id}"
        viewQuotaIcon.transitionName = "survey_quota_icon_${survey.id}_${submission?.id}"
        viewQuotaLabel.transitionName = "survey_quota_label_${survey.id}_${submission?.id}"
        viewPayout.onBindTransition(survey, submission)

        // Every bind starts with the action hidden. Only setActionLabel shows it again, so that
        // call must come after bind.
        viewAction.gone()
        viewSpacer.gone(submission != null)
        // post defers the read until the parent's pending layout has run. Before its first layout
        // the parent's height is still 0.
        parent.post { viewSpacer.layoutParams.height = parent.height }
        viewTitle.text = survey.name
        viewDescription.text = survey.description
        // Both conditions feed the payout view's visibility: a survey that is not a payout, or one
        // whose payout type is PRIZE.
        viewPayout.gone(survey.payout.isPayout.not() || survey.payoutType == PayoutType.PRIZE)
        viewPayout.bind(survey.payout)
        // The first count picks the plural form and the second fills the number. For example, 1
        // available picks the singular form and shows 1.
        viewQuotaLabel.text = resources.getQuantityString(
            R.plurals.survey_quota_value,
            survey.quota.available,
            survey.quota.available
        )
        // Duration is converted to Int, and that value both selects the plural form and is the
        // number shown.
        viewDurationLabel.text = resources.getQuantityString(
            R.plurals.survey_card_duration_value,
            survey.duration.toInt(),
            survey.duration.toInt()
        )

        // Glide is bound to the view's context, so the load follows that context's lifecycle.
        Glide.with(viewHeader.context)
            .load(survey.image)
            .into(viewHeader)

        viewPhotoIcon.gone(survey.isImageRequired.not())
        viewPhotoLabel.gone(survey.isImageRequired.not())
        viewPhotoLabel.setText(R.string.survey_card_photo_label)

        viewVideoIcon.gone(survey.isVideoRequired.not())
        viewVideoLabel.gone(survey.isVideoRequired.not())
        viewVideoLabel.setText(R.string.survey_card_video_label)
    }

    /**
     * This also shows the spacer, whatever visibility bind gave it.
     */
    fun setActionLabel(value: String) {
        viewAction.text = value
        viewAction.visible()
        viewSpacer.visible()
    }
}
