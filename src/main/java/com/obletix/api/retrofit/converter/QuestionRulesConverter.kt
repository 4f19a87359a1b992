/*
 * Converts a rule list into QuestionRules: one rule per received value key, plus the other, empty
 * and fallback rules. Absent parts are replaced by an empty map or a default RuleRestModel, so the
 * result always has all four parts.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.RuleListRestModel
import com.obletix.api.retrofit.obletix.model.RuleRestModel
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules

class QuestionRulesConverter : Converter<RuleListRestModel, QuestionRules> {

    private val converter: Converter<RuleRestModel, QuestionRule> = QuestionRuleConverter()

    override fun convert(value: RuleListRestModel): QuestionRules {
        // mapValues keeps the keys and their order, and a null map yields an empty map rather than
        // null.
        val options = (value.values ?: emptyMap()).mapValues { converter.convert(it.value) }
        val other = converter.convert(value.other ?: RuleRestModel())
        val empty = converter.convert(value.empty ?: RuleRestModel())
        val fallback = converter.convert(value.fallback ?: RuleRestModel())

        return QuestionRules(
            values = options,
            other = other,
            empty = empty,
            fallback = fallback
        )
    }
}
