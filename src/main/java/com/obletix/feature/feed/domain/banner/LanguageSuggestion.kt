package com.obletix.feature.feed.domain.banner

import com.obletix.language.Language
import kotlinx.serialization.Serializable

/**
 * A language that the feed suggests switching to.
 */
@Serializable
data class LanguageSuggestion(val language: Language)
