/*
 * Turns a QuestionRule into a ParseResult for both rule parsers.
 */
package com.obletix.survey.rule.delegate

import com.obletix.survey.QuestionRule
import com.obletix.survey.rule.ParseResult

/**
 * Order matters: a rule with add ids gives Change even when it also has an action.
 */
internal fun QuestionRule.toParseResult(): ParseResult =
    when {
        this.isEmpty() -> ParseResult.Empty
        this.add.isNotEmpty() -> ParseResult.Change(this.add)
        this.action == QuestionRule.Action.SUBMIT -> ParseResult.Submit
        this.action == QuestionRule.Action.CANCEL -> ParseResult.ScreenOut
        else -> ParseResult.Empty
    }
