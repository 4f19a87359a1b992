/*
 * Holds three title and message string pairs for help texts on what happens and on how to unlock
 * categories or paid stories. The values 0x7f1201cd to 0x7f1201d2 follow directly on from the
 * cytatro help strings.
 */
package com.obletix.feature.help.survey.background;

public abstract class R$string {
    public static int feature_help_survey_background_how_to_unlock_categories_message = 0x7f1201cd;
    public static int feature_help_survey_background_how_to_unlock_categories_title = 0x7f1201ce;
    public static int feature_help_survey_background_how_to_unlock_paid_stories_message = 0x7f1201cf;
    public static int feature_help_survey_background_how_to_unlock_paid_stories_title = 0x7f1201d0;
    public static int feature_help_survey_background_what_happens_message = 0x7f1201d1;
    public static int feature_help_survey_background_what_happens_title = 0x7f1201d2;
}
