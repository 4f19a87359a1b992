/*
 * Supplies title and description strings for the submission, upload and general notification
 * channels.
 */
package com.obletix.translation;

public interface NotificationTranslations {
    String getSubmissionChannelTitle();

    String getSubmissionChannelDescription();

    String getUploadChannelTitle();

    String getUploadChannelDescription();

    String getGeneralChannelTitle();

    String getGeneralChannelDescription();
}
