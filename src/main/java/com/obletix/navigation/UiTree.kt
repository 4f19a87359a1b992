/*
 * Screens are top-level objects and their controls are nested objects. The nesting only groups
 * names, since every object extends UiTree directly and each tag string is written out in full
 * instead of being built from the parent's tag. Renaming a screen's tag therefore means editing
 * every child's string too.
 */
package com.obletix.navigation

/**
 * The test tags of the Compose screens and their parts; a node's tag is its path in this tree.
 */
sealed class UiTree(val tag: String) {

    object Feed : UiTree("feed") {
        object SurveyHeader : UiTree("feed.survey_header")
    }

    /**
     * The picker's four gender choices and its submit button each get their own tag.
     */
    object GenderPicker : UiTree("gender_picker") {
        object Male : UiTree("gender_picker.male")
        object Female : UiTree("gender_picker.female")
        object NonBinary : UiTree("gender_picker.non_binary")
        object Other : UiTree("gender_picker.other")
        object Submit : UiTree("gender_picker.submit")
    }

    object Landing : UiTree("landing") {
        object GetStarted : UiTree("landing.get_started")
    }

    object MarketingConsent : UiTree("marketing_consent") {
        object Submit : UiTree("marketing_consent.submit")
    }

    object ParentalConsent : UiTree("parental_consent") {
        object Submit : UiTree("parental_consent.submit")
    }

    /**
     * Date of birth, gender and submit are tagged apart, so each field can be found on its own.
     */
    object PersonalInfo : UiTree("personal_info") {
        object DateOfBirth : UiTree("personal_info.date_of_birth")
        object Gender : UiTree("personal_info.gender")
        object Submit : UiTree("personal_info.submit")
    }

    object Submission : UiTree("submission") {
        object Submit : UiTree("submission.submit")
    }

    object Survey : UiTree("survey") {
        object Title : UiTree("survey.title")
    }

    object SurveySuggestion : UiTree("survey_suggestion") {
        object Exit : UiTree("survey_suggestion.exit")
    }
}
