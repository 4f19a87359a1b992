/*
 * Holds the two like icon drawable ids as static int fields for resource lookup.
 */
package com.obletix.feature.post.image;

public abstract class R$drawable {
  public static int ic_like_active = 0x7f08012f;

  public static int ic_like_inactive = 0x7f080130;
}
