/*
 * Sealed hierarchy of side-effect requests keyed by survey, reminder or submission ids, with
 * navigation and location requests grouped under nested sealed subclasses so a `when` over them
 * can be exhaustive.
 */
package com.obletix.feature.survey.domain

sealed class Effect {
    data class GetSurvey(val id: Long) : Effect()

    data class CreateSubmission(val id: Long) : Effect()

    data class GetReminder(val id: Long) : Effect()

    sealed class Navigate : Effect() {
        object Feed : Navigate()

        data class Reminder(val id: Long) : Navigate()

        data class Submission(
            val survey: Long,
            val submission: Long,
            val useConversationApi: Boolean,
        ) : Navigate()
    }

    sealed class Location : Effect() {
        object Init : Location()

        object Request : Location()
    }
}
