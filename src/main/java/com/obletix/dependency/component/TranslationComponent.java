/*
 * Hands out three translation objects, generic, referral and survey, each from its own getter, so
 * callers pick only the text set they need.
 */
package com.obletix.dependency.component;

import com.obletix.translation.GenericTranslations;
import com.obletix.translation.ReferralTranslations;
import com.obletix.translation.SurveyTranslations;

public interface TranslationComponent {
    GenericTranslations getGenericTranslations();
    ReferralTranslations getReferralTranslations();
    SurveyTranslations getSurveyTranslations();
}
