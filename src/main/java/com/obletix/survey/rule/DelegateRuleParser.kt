package com.obletix.survey.rule

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.survey.rule.delegate.MultipleAnswerRuleParser
import com.obletix.survey.rule.delegate.SingleAnswerRuleParser

internal class DelegateRuleParser : RuleParser {

    private val single = SingleAnswerRuleParser()
    private val multiple = MultipleAnswerRuleParser()

    override fun parse(
        config: ResponseConfig,
        answer: SubmissionAnswer,
        rules: QuestionRules
    ): ParseResult = when (config.type) {
        ResponseType.CHECKBOX,
        ResponseType.IMAGE_CHECKBOX -> multiple.parse(config, answer, rules)
        else -> single.parse(config, answer, rules)
    }
}
