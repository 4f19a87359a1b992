package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.NotificationTranslations

/**
 * All texts are read once at construction, so later configuration or locale changes show only in a
 * new instance.
 */
class AndroidNotificationTranslations(
    resources: Resources
) : NotificationTranslations {
    override val generalChannelTitle: String = resources.getString(R.string.notification_channel_general_title)

    override val generalChannelDescription: String = resources.getString(R.string.notification_channel_general_description)

    override val submissionChannelTitle: String = resources.getString(R.string.notification_channel_submission_title)

    override val submissionChannelDescription: String = resources.getString(R.string.notification_channel_submission_description)

    override val uploadChannelTitle: String = resources.getString(R.string.notification_channel_upload_title)

    override val uploadChannelDescription: String = resources.getString(R.string.notification_channel_upload_description)
}
