/*
 * Supplies survey validation errors, submit and screen-out prompts and labels from Android string
 * resources. Count and range messages are filled in with String.format after lookup, and the
 * screen-out texts turn blank-line paragraph breaks into HTML line breaks for display as HTML.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.SurveyTranslations

class AndroidSurveyTranslations(
    private val resources: Resources
): SurveyTranslations {

    override fun getEmptyMandatoryAnswerError(): String = resources.getString(R.string.survey_error_empty_mandatory_field)

    /**
     * The count is applied with String.format after lookup rather than as a getString format
     * argument, so a count of 5 fills the string's placeholder with 5.
     */
    override fun getAnswerWordsLessThanMinError(count: Int): String = resources
        .getString(R.string.survey_error_min_words)
        .format(count)

    override fun getAnswerWordsMoreThanMaxError(count: Int): String = resources
        .getString(R.string.survey_error_max_words)
        .format(count)

    override fun getAnswerValueRangeError(min: Float, max: Float): String = resources
        .getString(R.string.survey_error_min_max_value)
        .format(min, max)

    override fun getSurveySubmitQuestion(): String = resources.getString(R.string.survey_submit_question)

    override fun getSurveySubmitAction(): String = resources.getString(R.string.survey_submit_action)

    /**
     * Each double newline becomes two br tags, so "A\n\nB" becomes "A<br /><br />B"; single
     * newlines stay as they are.
     */
    override fun getSurveyScreenOutQuestion(): String = resources.getString(R.string.survey_screen_out_question)
            .replace("\n\n", "<br /><br />")

    override fun getSurveyScreenOutAction(): String = resources.getString(R.string.survey_screen_out_action)

    override fun getSurveyScreenOutRationaleQuestion(): String {
            val email = resources.getString(R.string.help_email)
            val subject = resources.getString(R.string.help_subject)
            // The help email and subject are placed into the mailto link as they are, without
            // encoding, and the link becomes the format argument of the rationale string.
            val link = "<a href=\"mailto:$email?subject=$subject\">$email</a>"
            return resources.getString(R.string.survey_screen_out_rationale, link)
                .replace("\n\n", "<br /><br />")
        }

    /**
     * Uses the same resource as getSurveyScreenOutAction.
     */
    override fun getSurveyScreenOutRationaleAction(): String = resources.getString(R.string.survey_screen_out_action)

    override fun getSurveyShowScreenOutRationaleLabel(): String = resources.getString(R.string.survey_screen_out_show_rationale_action)

    override fun getSurveySkipScreenOutRationaleLabel(): String = resources.getString(R.string.survey_screen_out_skip_rationale_action)
}
