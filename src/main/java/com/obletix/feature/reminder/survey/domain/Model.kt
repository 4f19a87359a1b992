/*
 * Holds the whole state of a survey reminder flow as one immutable value; only the survey id is
 * required, and the instructions, push permission and reminder sub-states all start as Unknown.
 */
package com.obletix.feature.reminder.survey.domain

import com.obletix.feature.reminder.survey.domain.instructions.InstructionsState
import com.obletix.feature.reminder.survey.domain.permission.PushNotificationPermissionState
import com.obletix.feature.reminder.survey.domain.reminder.ReminderState
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization requires every nested state type to be serializable as well.
 */
@Serializable
internal data class Model(
    val survey: Long,
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    val instructions: InstructionsState = InstructionsState.Unknown,
    val push: PushNotificationPermissionState = PushNotificationPermissionState.Unknown,
    val reminder: ReminderState = ReminderState.Unknown
)
