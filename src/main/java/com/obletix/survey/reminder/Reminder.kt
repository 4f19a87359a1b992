package com.obletix.survey.reminder

import kotlinx.serialization.Serializable

/**
 * A reminder set for a survey. Its callers so far only name the type.
 */
@Serializable
class Reminder
