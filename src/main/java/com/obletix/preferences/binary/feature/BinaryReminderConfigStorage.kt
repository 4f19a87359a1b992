/*
 * Keeps the reminder-instructions flag as a Boolean in the binary preferences store, behind the
 * suspend API of ReminderConfigStorage.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.boolean
import com.obletix.survey.reminder.ReminderConfigStorage

/**
 * Reminder settings kept in the binary preferences store.
 */
internal class BinaryReminderConfigStorage(
    preferences: Preferences
) : ReminderConfigStorage {

    /**
     * The flag reads false until setInstructionsComplete stores true, and nothing here sets it
     * back.
     */
    private var isInstructionsCompleteValue: Boolean by preferences.boolean(
        key = "reminder_instructions_complete"
    )

    override suspend fun isInstructionsComplete(): Boolean = isInstructionsCompleteValue

    override suspend fun setInstructionsComplete() {
        isInstructionsCompleteValue = true
    }
}
