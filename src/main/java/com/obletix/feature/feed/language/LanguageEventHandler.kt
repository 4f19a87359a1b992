/*
 * Turns each language event for the feed into a Model result, usually by copying model.language
 * with one field changed. Enabled, Supported and System compare the incoming value with the stored
 * one and return empty() on a match, so duplicate events leave the model untouched. Dismiss adds
 * Task.Language.Dismiss and Settings adds Task.Language.OpenSettings to the copied model.
 */
package com.obletix.feature.feed.language

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.Task

internal class LanguageEventHandler : FlowEventHandler<Model, Event.Language, Task> {

    override fun take(model: Model, event: Event.Language): Result<Model, Task> = when (event) {
        is Event.Language.System -> onSystem(model, event)
        Event.Language.Dismiss -> onDismiss(model)
        is Event.Language.Enabled -> onEnabled(model, event)
        Event.Language.Settings -> onSettings(model)
        is Event.Language.Error -> onError(model, event)
        is Event.Language.Supported -> onSupported(model, event)
    }

    /**
     * With an empty suggestion the event is ignored; otherwise isEnabled becomes false and
     * Task.Language.Dismiss is sent with the copied model.
     */
    private fun onDismiss(model: Model): Result<Model, Task> = when {
        model.language.suggestion.isEmpty() -> empty()
        else -> model.copy(
            language = model.language.copy(
                isEnabled = false
            )
        ).next(Task.Language.Dismiss)
    }

    private fun onEnabled(model: Model, enabled: Event.Language.Enabled): Result<Model, Task> = when {
        model.language.isEnabled == enabled.isEnabled -> empty()
        else -> model.copy(
            language = model.language.copy(
                isEnabled = enabled.isEnabled
            )
        ).next()
    }

    /**
     * There is no equality guard here, so an error arriving while isEnabled is already false still
     * returns a copied model through next().
     */
    private fun onError(model: Model, e: Event.Language.Error): Result<Model, Task> = model.copy(
        language = model.language.copy(
            isEnabled = false
        )
    ).next()

    /**
     * Setting isInProgress before opening settings drops repeat taps. Because it is the same Model
     * flag, it also blocks cytaTro clicks and the help explanation.
     */
    private fun onSettings(model: Model): Result<Model, Task> = when {
        model.isInProgress -> empty()
        else -> model.copy(
            isInProgress = true
        ).next(Task.Language.OpenSettings)
    }

    /**
     * The supported list is replaced only when it differs; an equal list returns empty().
     */
    private fun onSupported(model: Model, supported: Event.Language.Supported): Result<Model, Task> = when {
        model.language.supported == supported.languages -> empty()
        else -> model.copy(
            language = model.language.copy(
                supported = supported.languages
            )
        ).next()
    }

    /**
     * Same guard as onSupported, applied to the system languages.
     */
    private fun onSystem(model: Model, system: Event.Language.System): Result<Model, Task> = when {
        model.language.system == system.languages -> empty()
        else -> model.copy(
            language = model.language.copy(
                system = system.languages
            )
        ).next()
    }
}
