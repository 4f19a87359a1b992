/*
 * Serializable list state whose defaults mean no progress and no achievements.
 */
package com.obletix.feature.achievements.list.domain

import com.obletix.achievement.Achievement
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val achievements: List<Achievement> = listOf()
)
