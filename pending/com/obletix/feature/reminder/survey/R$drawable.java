/*
 * Drawable ids for the reminder push-permission and survey-instructions illustrations.
 */
package com.obletix.feature.reminder.survey;

public abstract class R$drawable {
  public static int ic_reminder_permission_push = 0x7f080162;

  public static int ic_reminder_survey_instructions = 0x7f080163;
}
