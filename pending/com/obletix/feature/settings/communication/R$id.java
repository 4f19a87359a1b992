/*
 * View ids for the communication settings screen: app bar, progress indicator, and a title,
 * description and toggle for each of email and phone.
 */
package com.obletix.feature.settings.communication;

public abstract class R$id {
  public static int screen_settings_communication = 0x7f0a02e7;

  public static int screen_settings_communication_appbar = 0x7f0a02e8;

  public static int screen_settings_communication_email_description = 0x7f0a02e9;

  public static int screen_settings_communication_email_title = 0x7f0a02ea;

  public static int screen_settings_communication_email_toggle = 0x7f0a02eb;

  /**
   * The phone ids repeat the email set (description, title, toggle) in the same order, so code
   * that handles one channel can use the other set the same way.
   */
  public static int screen_settings_communication_phone_description = 0x7f0a02ec;

  public static int screen_settings_communication_phone_title = 0x7f0a02ed;

  public static int screen_settings_communication_phone_toggle = 0x7f0a02ee;

  public static int screen_settings_communication_progress = 0x7f0a02ef;
}
