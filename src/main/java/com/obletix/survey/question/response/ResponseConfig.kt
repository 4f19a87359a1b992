/*
 * A sealed hierarchy describing how each survey question type accepts a response, with one data
 * class per kind of input. Each variant supplies a mandatory flag and optional rules, and narrows
 * the rules type: action, barcode, image, none and video variants take ResponseRules.Basic,
 * option-based variants and Web take ResponseRules.Options, and text variants keep plain
 * ResponseRules. Because every level is sealed, a `when` over these types can be exhaustive
 * without an else branch.
 */
package com.obletix.survey.question.response

import com.obletix.media.MediaQuality
import com.obletix.survey.question.rule.ResponseRules

sealed class ResponseConfig {

    abstract val isMandatory: Boolean
    /**
     * Subclasses override this val with a subtype, so code holding a specific variant sees the
     * narrower rules type without casting.
     */
    abstract val rules: ResponseRules?

    sealed class Action : ResponseConfig() {
        data class Close(
            override val isMandatory: Boolean,
            override val rules: ResponseRules.Basic?
        ) : Action()

        data class Submit(
            override val isMandatory: Boolean,
            override val rules: ResponseRules.Basic?
        ) : Action()
    }

    data class Barcode(
        override val isMandatory: Boolean,
        override val rules: ResponseRules.Basic?
    ) : ResponseConfig()

    data class Image(
        override val isMandatory: Boolean,
        val instructions: String?,
        val isGalleryEnabled: Boolean,
        val quality: MediaQuality,
        val validation: ResponseValidation.Image,
        override val rules: ResponseRules.Basic?
    ) : ResponseConfig()

    data class None(
        override val isMandatory: Boolean,
        override val rules: ResponseRules.Basic?
    ) : ResponseConfig()

    sealed class Options : ResponseConfig() {
        /**
         * Elements are untyped and read back as Any?, so consumers must cast or type-check each
         * option themselves.
         */
        abstract val options: List<*>

        data class MultiImage(
            override val isMandatory: Boolean,
            val validation: ResponseValidation.Options,
            override val options: List<*>,
            override val rules: ResponseRules.Options?
        ) : Options()

        /**
         * Unlike the single-choice variants, both multi-choice variants carry
         * ResponseValidation.Options.
         */
        data class MultiText(
            override val isMandatory: Boolean,
            val isOtherEnabled: Boolean,
            val otherLabel: String?,
            val validation: ResponseValidation.Options,
            override val options: List<*>,
            override val rules: ResponseRules.Options?
        ) : Options()

        /**
         * SingleImage and Slider have no validation field, only the mandatory flag and rules.
         */
        data class SingleImage(
            override val isMandatory: Boolean,
            override val options: List<*>,
            override val rules: ResponseRules.Options?
        ) : Options()

        data class SingleText(
            override val isMandatory: Boolean,
            val isOtherEnabled: Boolean,
            val otherLabel: String?,
            override val options: List<*>,
            override val rules: ResponseRules.Options?
        ) : Options()

        data class Slider(
            override val isMandatory: Boolean,
            override val options: List<*>,
            override val rules: ResponseRules.Options?
        ) : Options()
    }

    /**
     * The four text variants share the same shape and differ only in the ResponseValidation
     * subtype they hold.
     */
    sealed class Text : ResponseConfig() {
        data class Decimal(
            override val isMandatory: Boolean,
            val validation: ResponseValidation.Decimal,
            override val rules: ResponseRules?
        ) : Text()

        data class LongText(
            override val isMandatory: Boolean,
            val validation: ResponseValidation.Text,
            override val rules: ResponseRules?
        ) : Text()

        data class Number(
            override val isMandatory: Boolean,
            val validation: ResponseValidation.Number,
            override val rules: ResponseRules?
        ) : Text()

        data class ShortText(
            override val isMandatory: Boolean,
            val validation: ResponseValidation.Text,
            override val rules: ResponseRules?
        ) : Text()
    }

    data class Video(
        override val isMandatory: Boolean,
        val instructions: String?,
        val isGalleryEnabled: Boolean,
        val quality: MediaQuality,
        val validation: ResponseValidation.Video,
        override val rules: ResponseRules.Basic?
    ) : ResponseConfig()

    /**
     * Web has options and Options-typed rules but extends ResponseConfig directly, so a `when`
     * branch on Options does not match it.
     */
    data class Web(
        override val isMandatory: Boolean,
        override val rules: ResponseRules.Options?,
        val options: List<*>,
        val url: String,
        val label: String?
    ) : ResponseConfig()
}
