/*
 * View ids for the post image screen (its images, indicator, likes and share views) and for a
 * media image view; pass them to view lookups on an inflated layout.
 */
package com.obletix.feature.post.image;

public abstract class R$id {
  public static int screen_post_image = 0x7f0a02b9;

  public static int screen_post_image_images = 0x7f0a02ba;

  public static int screen_post_image_indicator = 0x7f0a02bb;

  public static int screen_post_image_likes = 0x7f0a02bc;

  public static int screen_post_image_share = 0x7f0a02bd;

  /**
   * Same value as view_media_image in the product package's R$id, so both names find the same
   * view.
   */
  public static int view_media_image = 0x7f0a03ad;

  public static int view_media_image_image = 0x7f0a03ae;
}
