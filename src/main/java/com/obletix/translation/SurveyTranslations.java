/*
 * Supplies survey prompts, action labels and answer-validation error strings.
 */
package com.obletix.translation;

public interface SurveyTranslations {
    String getEmptyMandatoryAnswerError();

    String getSurveySubmitQuestion();

    String getSurveySubmitAction();

    String getSurveyScreenOutQuestion();

    String getSurveyScreenOutAction();

    String getSurveyScreenOutRationaleQuestion();

    String getSurveyScreenOutRationaleAction();

    String getSurveyShowScreenOutRationaleLabel();

    String getSurveySkipScreenOutRationaleLabel();

    /**
     * The limit-based error getters take the violated bounds as arguments, so the returned message
     * can state them.
     */
    String getAnswerWordsLessThanMinError(int min);

    String getAnswerWordsMoreThanMaxError(int max);

    String getAnswerValueRangeError(float min, float max);
}
