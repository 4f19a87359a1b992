/*
 * Layout id for the communication settings screen, used to inflate it.
 */
package com.obletix.feature.settings.communication;

public abstract class R$layout {
  public static int screen_settings_communication = 0x7f0d0094;
}
