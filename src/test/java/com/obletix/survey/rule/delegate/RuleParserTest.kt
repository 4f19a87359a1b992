/*
 * Checks how the single and multiple answer rule parsers turn one submission answer into a
 * ParseResult, against one option config and one rule set shared by every case. The config allows
 * other answers and offers options a, b and c; the rules give a and b lists of ids to add, make c
 * cancel, and hold separate rules for other, empty and unmatched answers. Each assertion passes
 * one answer through parse and compares the result by equality, so the exact id lists and their
 * order matter.
 */
package com.obletix.survey.rule.delegate

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.rule.ParseResult
import org.junit.Assert.assertEquals
import org.junit.Test

class RuleParserTest {

    private val config = ResponseConfig(
        isOtherAllowed = true,
        options = listOf(ResponseOption("a", "A"), ResponseOption("b", "B"), ResponseOption("c", "C"))
    )
    /**
     * Judging by the assertions below, a CANCEL action comes back as ScreenOut, SUBMIT as Submit,
     * and an add list as Change carrying those ids.
     */
    private val rules = QuestionRules(
        values = mapOf(
            "a" to QuestionRule(add = listOf(1)),
            "b" to QuestionRule(add = listOf(2)),
            "c" to QuestionRule(action = QuestionRule.Action.CANCEL)
        ),
        other = QuestionRule(action = QuestionRule.Action.SUBMIT),
        empty = QuestionRule(action = QuestionRule.Action.CANCEL),
        fallback = QuestionRule(add = listOf(9))
    )

    private fun answer(value: String? = null, values: List<String>? = null) =
        SubmissionAnswer(submission = 1, question = 2, value = value, values = values)

    @Test
    fun singleAnswerMatchesValueThenOtherThenFallback() {
        val parser = SingleAnswerRuleParser()
        assertEquals(ParseResult.Change(listOf(1)), parser.parse(config, answer("a"), rules))
        // "typed text" matches no option and other answers are allowed, so the other rule applies
        // and gives Submit.
        assertEquals(ParseResult.Submit, parser.parse(config, answer("typed text"), rules))
        // With neither a value nor a list, the answer counts as empty and the empty rule's CANCEL
        // gives ScreenOut.
        assertEquals(ParseResult.ScreenOut, parser.parse(config, answer(), rules))
        // the list is read when no single value is given
        assertEquals(ParseResult.Change(listOf(2)), parser.parse(config, answer(values = listOf("b", "a")), rules))
        // a free text answer with other answers not allowed takes the fallback
        assertEquals(ParseResult.Change(listOf(9)), parser.parse(config.copy(isOtherAllowed = false), answer("x"), rules))
    }

    @Test
    fun multipleAnswersMergeAndIgnoreSingleScreenOuts() {
        val parser = MultipleAnswerRuleParser()
        assertEquals(ParseResult.Change(listOf(1, 2)), parser.parse(config, answer(values = listOf("a", "b")), rules))
        // c on its own would cancel, but next to a it is dropped, so only a's id 1 is left.
        assertEquals(ParseResult.Change(listOf(1)), parser.parse(config, answer(values = listOf("a", "c")), rules))
        assertEquals(ParseResult.ScreenOut, parser.parse(config, answer(values = listOf("c")), rules))
        // "free" matches no option, so the other rule's SUBMIT wins over a's Change.
        assertEquals(ParseResult.Submit, parser.parse(config, answer(values = listOf("a", "free")), rules))
        // An empty list takes the empty rule, the same as a missing answer in the single case.
        assertEquals(ParseResult.ScreenOut, parser.parse(config, answer(values = emptyList()), rules))
    }
}
