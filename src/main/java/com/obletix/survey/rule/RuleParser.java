/*
 * Declares a single parse step that combines a response config, a submitted answer and the
 * question's rules into a ParseResult.
 */
package com.obletix.survey.rule;

import com.obletix.submission.SubmissionAnswer;
import com.obletix.survey.QuestionRules;
import com.obletix.survey.ResponseConfig;

public interface RuleParser {

    ParseResult parse(ResponseConfig config, SubmissionAnswer answer, QuestionRules rules);
}
