/*
 * Provides titles and descriptions for the general, submission and upload notification channels
 * from Android string resources. All six strings are read once in the constructor and kept in
 * private fields, so the getters return those values without touching resources again, and a
 * string resolved at construction stays as it was.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.NotificationTranslations

class AndroidNotificationTranslations(
    resources: Resources
) : NotificationTranslations {
    /**
     * Resolved eagerly during construction; the Resources reference itself is not kept as a
     * property.
     */
    private val generalChannelTitleValue: String = resources.getString(R.string.notification_channel_general_title)

    private val generalChannelDescriptionValue: String = resources.getString(R.string.notification_channel_general_description)

    private val submissionChannelTitleValue: String = resources.getString(R.string.notification_channel_submission_title)

    private val submissionChannelDescriptionValue: String = resources.getString(R.string.notification_channel_submission_description)

    private val uploadChannelTitleValue: String = resources.getString(R.string.notification_channel_upload_title)

    private val uploadChannelDescriptionValue: String = resources.getString(R.string.notification_channel_upload_description)

    /**
     * Each getter returns its cached value unchanged.
     */
    override fun getGeneralChannelTitle(): String = generalChannelTitleValue

    override fun getGeneralChannelDescription(): String = generalChannelDescriptionValue

    override fun getSubmissionChannelTitle(): String = submissionChannelTitleValue

    override fun getSubmissionChannelDescription(): String = submissionChannelDescriptionValue

    override fun getUploadChannelTitle(): String = uploadChannelTitleValue

    override fun getUploadChannelDescription(): String = uploadChannelDescriptionValue
}
