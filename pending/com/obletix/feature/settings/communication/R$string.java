/*
 * String ids for the communication settings title, the email and phone titles and descriptions,
 * and a failure message.
 */
package com.obletix.feature.settings.communication;

public abstract class R$string {
  public static int feature_settings_communication_email_description = 0x7f120229;

  public static int feature_settings_communication_email_title = 0x7f12022a;

  public static int feature_settings_communication_phone_description = 0x7f12022b;

  public static int feature_settings_communication_phone_title = 0x7f12022c;

  public static int feature_settings_communication_title = 0x7f12022d;

  /**
   * Same value as generic_failed_error in the product package, so both resolve to one string.
   */
  public static int generic_failed_error = 0x7f1202b2;
}
