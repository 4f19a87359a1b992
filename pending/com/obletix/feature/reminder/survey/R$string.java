/*
 * String ids for the reminder survey flow: an instructions screen, a push-permission prompt with
 * enable and dismiss choices, and texts for new, pending and triggered reminders. Each id resolves
 * to localized text through getString.
 */
package com.obletix.feature.reminder.survey;

public abstract class R$string {
  public static int reminder_survey_instructions_action = 0x7f12035d;

  public static int reminder_survey_instructions_message = 0x7f12035e;

  public static int reminder_survey_instructions_title = 0x7f12035f;

  public static int reminder_survey_permission_push_dismiss = 0x7f120360;

  public static int reminder_survey_permission_push_enable = 0x7f120361;

  public static int reminder_survey_permission_push_message = 0x7f120362;

  public static int reminder_survey_permission_push_title = 0x7f120363;

  /**
   * New, pending and triggered reminders each take a title, an action and a dismiss string, so
   * adding a reminder state means adding all three.
   */
  public static int reminder_survey_reminder_new_action = 0x7f120364;

  public static int reminder_survey_reminder_new_dismiss = 0x7f120365;

  public static int reminder_survey_reminder_new_title = 0x7f120366;

  public static int reminder_survey_reminder_pending_action = 0x7f120367;

  public static int reminder_survey_reminder_pending_dismiss = 0x7f120368;

  public static int reminder_survey_reminder_pending_title = 0x7f120369;

  /**
   * The four quicktile strings sit between the pending and triggered sets and are the only entries
   * here that don't follow the title, action and dismiss pattern.
   */
  public static int reminder_survey_reminder_quicktile_hour = 0x7f12036a;

  public static int reminder_survey_reminder_quicktile_tomorrow = 0x7f12036b;

  public static int reminder_survey_reminder_quicktile_tomorrow_night = 0x7f12036c;

  public static int reminder_survey_reminder_quicktile_tonight = 0x7f12036d;

  public static int reminder_survey_reminder_triggered_action = 0x7f12036e;

  public static int reminder_survey_reminder_triggered_dismiss = 0x7f12036f;

  public static int reminder_survey_reminder_triggered_title = 0x7f120370;
}
