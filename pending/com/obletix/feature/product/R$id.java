/*
 * View ids for the product screen: image slots, name, brand and size fields, section headers,
 * barriers, a vertical guideline and the confirm, edit, reset and save actions, plus ids for the
 * barcode and media image item views. Each field is a public static non-final int, so Java does
 * not treat it as a compile-time constant. Callers therefore read the current value at run time
 * rather than having it inlined.
 */
package com.obletix.feature.product;

public abstract class R$id {
  public static int screen_product = 0x7f0a02be;

  /**
   * The front and back image each get an add id, an image id, a label id and a barrier id, so a
   * change to one side usually has a matching id on the other.
   */
  public static int screen_product_add_back_image = 0x7f0a02bf;

  public static int screen_product_add_front_image = 0x7f0a02c0;

  public static int screen_product_back_image = 0x7f0a02c1;

  public static int screen_product_back_label = 0x7f0a02c2;

  public static int screen_product_barrier_back_image = 0x7f0a02c3;

  public static int screen_product_barrier_front_image = 0x7f0a02c4;

  public static int screen_product_barrier_images = 0x7f0a02c5;

  public static int screen_product_barrier_information = 0x7f0a02c6;

  public static int screen_product_barrier_packaging = 0x7f0a02c7;

  /**
   * The name, brand and size fields each have four ids (holder, input, label, value), and size
   * adds a holder and an input for its unit.
   */
  public static int screen_product_brand_holder = 0x7f0a02c8;

  public static int screen_product_brand_input = 0x7f0a02c9;

  public static int screen_product_brand_label = 0x7f0a02ca;

  public static int screen_product_brand_value = 0x7f0a02cb;

  public static int screen_product_confirm = 0x7f0a02cc;

  public static int screen_product_edit = 0x7f0a02cd;

  public static int screen_product_front_image = 0x7f0a02cf;

  public static int screen_product_front_label = 0x7f0a02d0;

  public static int screen_product_guideline_vertical_center = 0x7f0a02d1;

  public static int screen_product_images = 0x7f0a02d2;

  public static int screen_product_images_bottom = 0x7f0a02d3;

  public static int screen_product_images_divider = 0x7f0a02d4;

  public static int screen_product_images_header = 0x7f0a02d5;

  public static int screen_product_images_indicator = 0x7f0a02d6;

  public static int screen_product_info_confirmation = 0x7f0a02d7;

  public static int screen_product_info_message = 0x7f0a02d8;

  public static int screen_product_information_header = 0x7f0a02d9;

  public static int screen_product_name_holder = 0x7f0a02da;

  public static int screen_product_name_input = 0x7f0a02db;

  public static int screen_product_name_label = 0x7f0a02dc;

  public static int screen_product_name_value = 0x7f0a02dd;

  public static int screen_product_packaging_header = 0x7f0a02de;

  public static int screen_product_reset = 0x7f0a02df;

  public static int screen_product_save = 0x7f0a02e0;

  public static int screen_product_size_holder = 0x7f0a02e1;

  public static int screen_product_size_input = 0x7f0a02e2;

  public static int screen_product_size_label = 0x7f0a02e3;

  public static int screen_product_size_unit_holder = 0x7f0a02e4;

  public static int screen_product_size_unit_input = 0x7f0a02e5;

  public static int screen_product_size_value = 0x7f0a02e6;

  /**
   * The barcode item view and its value child are separate from the screen ids, matching the
   * separate view_holder_barcode layout in R$layout.
   */
  public static int view_holder_barcode = 0x7f0a03ab;

  public static int view_holder_barcode_value = 0x7f0a03ac;

  /**
   * Same value as view_media_image in the post image package, so findViewById with either name
   * returns the same view.
   */
  public static int view_media_image = 0x7f0a03ad;

  /**
   * Differs from view_media_image_image in the post image package, so the two packages name
   * different ids under the same shared view_media_image.
   */
  public static int view_media_image_value = 0x7f0a03af;
}
