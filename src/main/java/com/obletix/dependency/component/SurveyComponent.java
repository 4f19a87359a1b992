/*
 * Exposes the survey RuleParser through one getter to any holder of an implementation.
 */
package com.obletix.dependency.component;

import com.obletix.survey.rule.RuleParser;

public interface SurveyComponent {
    RuleParser getRuleParser();
}
