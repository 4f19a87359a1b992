/*
 * String ids for the settings title, its about, account and support section headers, its link
 * entries, the app version line and the deactivate-account action. The values skip ranges that the
 * communication and language packages' R$string classes fill, so all three draw on one shared
 * numbering.
 */
package com.obletix.feature.settings;

public abstract class R$string {
  public static int feature_settings_about_section = 0x7f120226;

  public static int feature_settings_account_section = 0x7f120227;

  public static int feature_settings_app_version = 0x7f120228;

  /**
   * Between app_version and data_link the values pass over the five communication strings.
   */
  public static int feature_settings_data_link = 0x7f12022e;

  public static int feature_settings_deactivate_account = 0x7f12022f;

  public static int feature_settings_faq_link = 0x7f120230;

  public static int feature_settings_help_link = 0x7f120231;

  /**
   * language_link falls inside the language package's range, between its header and message ids.
   */
  public static int feature_settings_language_link = 0x7f120236;

  public static int feature_settings_notifications_link = 0x7f12023d;

  public static int feature_settings_open_source_link = 0x7f12023e;

  public static int feature_settings_policy_link = 0x7f12023f;

  public static int feature_settings_profile_link = 0x7f120240;

  public static int feature_settings_support_section = 0x7f120241;

  public static int feature_settings_tc_link = 0x7f120242;

  public static int feature_settings_title = 0x7f120243;
}
