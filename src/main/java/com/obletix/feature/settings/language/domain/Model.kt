/*
 * Serializable state holding two language lists, an optional error and a navigation flag.
 */
package com.obletix.feature.settings.language.domain

import com.obletix.language.Language
import com.obletix.repository.RepositoryError
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so Model() gives empty lists, no error and isInNavigation false.
 */
@Serializable
data class Model(
    val isInNavigation: Boolean = false,
    val supported: List<Language> = emptyList(),
    val system: List<Language> = emptyList(),
    val error: RepositoryError? = null
)
