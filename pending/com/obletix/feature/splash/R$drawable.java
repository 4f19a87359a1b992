/*
 * Drawable ids for the network error decoration and the app logo.
 */
package com.obletix.feature.splash;

public abstract class R$drawable {
  public static int deco_error_network = 0x7f0800a6;

  public static int deco_obletix_logo = 0x7f0800ad;
}
