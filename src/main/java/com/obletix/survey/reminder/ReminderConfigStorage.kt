package com.obletix.survey.reminder

/**
 * What the reminder screen keeps about the user: whether its instructions were read.
 */
interface ReminderConfigStorage {

    suspend fun isInstructionsComplete(): Boolean

    suspend fun setInstructionsComplete()
}
