/*
 * Drawable ids for the conversation bee icon and the typing indicator.
 */
package com.obletix.feature.submission;

public abstract class R$drawable {
  public static int ic_conversation_bee = 0x7f080112;

  public static int ic_conversation_typing = 0x7f080113;
}
