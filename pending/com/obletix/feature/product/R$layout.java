/*
 * Layout ids for the product screen, the barcode and media image list items, and a spinner
 * dropdown item.
 */
package com.obletix.feature.product;

public abstract class R$layout {
  public static int screen_product = 0x7f0d0093;

  public static int support_simple_spinner_dropdown_item = 0x7f0d009d;

  public static int view_holder_barcode = 0x7f0d00d7;

  public static int view_holder_media_image = 0x7f0d00d8;
}
