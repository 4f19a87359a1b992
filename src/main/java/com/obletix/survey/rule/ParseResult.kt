/*
 * Outcomes of applying question rules: add ids, submit, nothing, or screen out.
 */
package com.obletix.survey.rule

internal sealed class ParseResult {
    data class Change(val add: List<Long>) : ParseResult()
    object Submit : ParseResult()
    object Empty : ParseResult()
    object ScreenOut : ParseResult()
}
