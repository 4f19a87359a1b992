package com.obletix.feature.feed.domain.language

import com.obletix.feature.feed.domain.banner.LanguageSuggestion
import com.obletix.language.Language
import kotlinx.serialization.Serializable

/**
 * The device's languages, those that the app supports, the suggestion made from them, and whether
 * the suggestion is shown.
 */
@Serializable
data class LanguageState(
    val isEnabled: Boolean = true,
    val system: List<Language> = emptyList(),
    val supported: List<Language> = emptyList(),
    val suggestion: List<LanguageSuggestion> = emptyList()
)
