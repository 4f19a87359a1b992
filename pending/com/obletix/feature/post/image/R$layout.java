/*
 * Layout ids for the post image screen and the media image view, used when inflating them.
 */
package com.obletix.feature.post.image;

public abstract class R$layout {
  public static int screen_post_image = 0x7f0d0092;

  public static int view_media_image = 0x7f0d00d9;
}
