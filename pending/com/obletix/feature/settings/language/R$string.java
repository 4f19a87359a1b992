/*
 * String ids for the language settings screen: title, header and message, a not-supported note, a
 * suggestion title and message, an action to open system settings, and an error dialog with title,
 * message and exit.
 */
package com.obletix.feature.settings.language;

public abstract class R$string {
  public static int feature_settings_language_error_exit = 0x7f120232;

  public static int feature_settings_language_error_message = 0x7f120233;

  public static int feature_settings_language_error_title = 0x7f120234;

  public static int feature_settings_language_header = 0x7f120235;

  public static int feature_settings_language_message = 0x7f120237;

  public static int feature_settings_language_not_supported = 0x7f120238;

  public static int feature_settings_language_open_system_settings = 0x7f120239;

  public static int feature_settings_language_suggestion_message = 0x7f12023a;

  public static int feature_settings_language_suggestion_title = 0x7f12023b;

  public static int feature_settings_language_title = 0x7f12023c;
}
