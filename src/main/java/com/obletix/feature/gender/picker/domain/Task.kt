/*
 * Closed set of tasks: deliver a gender as the result, or dismiss.
 */
package com.obletix.feature.gender.picker.domain

import com.obletix.user.UserGender

internal sealed class Task {
    data class DeliverResult(val gender: UserGender): Task()
    data object Dismiss: Task()
}
