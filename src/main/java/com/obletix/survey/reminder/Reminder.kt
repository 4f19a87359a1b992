package com.obletix.survey.reminder

/**
 * A reminder set for a survey. Its callers so far only name the type.
 */
class Reminder
