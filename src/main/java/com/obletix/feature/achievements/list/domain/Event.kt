/*
 * Inputs for the achievements list: a refresh request, or a new achievement list.
 */
package com.obletix.feature.achievements.list.domain

import com.obletix.achievement.Achievement

sealed class Event {

    object Refresh : Event()

    data class DataChanged(
        val achievements: List<Achievement>
    ) : Event()
}
