/*
 * String ids for the product screen text: field labels, section headers, front and back image
 * captions, errors for an empty name or image, info messages and the edit, cancel, confirmation
 * and submit texts. Context or Resources getString turns each id into the localized text.
 */
package com.obletix.feature.product;

public abstract class R$string {
  /**
   * Same value as generic_failed_error in the settings communication package, so both names give
   * one shared string.
   */
  public static int generic_failed_error = 0x7f1202b2;

  public static int product_brand_label = 0x7f12033d;

  public static int product_cancel = 0x7f12033e;

  public static int product_edit = 0x7f12033f;

  public static int product_error_product_image_empty = 0x7f120340;

  public static int product_error_product_name_empty = 0x7f120341;

  public static int product_format_label = 0x7f120342;

  public static int product_image_back = 0x7f120343;

  public static int product_image_front = 0x7f120344;

  public static int product_images_header = 0x7f120345;

  public static int product_info_confirmation = 0x7f120346;

  public static int product_info_not_found = 0x7f120347;

  public static int product_info_partial = 0x7f120348;

  public static int product_info_unknown = 0x7f120349;

  public static int product_information_header = 0x7f12034a;

  public static int product_name_label = 0x7f12034b;

  public static int product_packaging_header = 0x7f12034c;

  public static int product_size_label = 0x7f12034d;

  public static int product_size_unit_label = 0x7f12034e;

  public static int product_submit = 0x7f12034f;
}
