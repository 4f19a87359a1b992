/*
 * Drawable ids for the add-product-image background and its error variant.
 */
package com.obletix.feature.product;

public abstract class R$drawable {
  public static int bg_add_product_image = 0x7f080079;

  public static int bg_add_product_image_error = 0x7f08007a;
}
