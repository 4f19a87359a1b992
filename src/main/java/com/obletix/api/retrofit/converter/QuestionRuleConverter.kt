/*
 * Builds a question rule from its REST model.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.RuleRestModel
import com.obletix.survey.QuestionRule

class QuestionRuleConverter : Converter<RuleRestModel, QuestionRule> {

    /**
     * A null add list becomes empty and non-numeric ids are dropped, so ["3","x","7"] gives [3,
     * 7]; action matches a constant name ignoring case, and otherwise becomes NONE.
     */
    override fun convert(value: RuleRestModel): QuestionRule = QuestionRule(
        add = value.add.orEmpty().mapNotNull(String::toLongOrNull),
        action = QuestionRule.Action.values().firstOrNull { it.name.equals(value.action, ignoreCase = true) }
            ?: QuestionRule.Action.NONE
    )
}
