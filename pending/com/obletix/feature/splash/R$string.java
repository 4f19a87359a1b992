/*
 * String ids for the splash screen's API and generic errors, each with a title and a message, plus
 * one retry action they share.
 */
package com.obletix.feature.splash;

public abstract class R$string {
  public static int feature_splash_error_api_message = 0x7f120244;

  public static int feature_splash_error_api_title = 0x7f120245;

  public static int feature_splash_error_generic_message = 0x7f120246;

  public static int feature_splash_error_generic_title = 0x7f120247;

  public static int feature_splash_error_retry = 0x7f120248;
}
