/*
 * String ids for the submission flow: error dialogs (API, generic, locked, mandatory, validation),
 * an exit dialog with save, delete and dismiss, input controls for barcode, image and video,
 * single, multiple and slider answers, an other-answer field, skip and story actions, and a
 * not-found screen. Each id resolves to localized text through getString.
 */
package com.obletix.feature.submission;

public abstract class R$string {
  public static int feature_submission_answer_other = 0x7f120249;

  public static int feature_submission_back_to_feed = 0x7f12024a;

  public static int feature_submission_error_api_message = 0x7f12024b;

  public static int feature_submission_error_api_title = 0x7f12024c;

  public static int feature_submission_error_dismiss = 0x7f12024d;

  public static int feature_submission_error_generic_message = 0x7f12024e;

  public static int feature_submission_error_locked_message = 0x7f12024f;

  public static int feature_submission_error_locked_title = 0x7f120250;

  public static int feature_submission_error_mandatory_message = 0x7f120251;

  public static int feature_submission_error_mandatory_title = 0x7f120252;

  /**
   * Number-range validation messages are plain strings here, while the word-count messages with
   * the same max, min and min_max split are in R$plurals and need a quantity when looked up.
   */
  public static int feature_submission_error_validation_max_number_message = 0x7f120253;

  public static int feature_submission_error_validation_min_max_number_message = 0x7f120254;

  public static int feature_submission_error_validation_min_number_message = 0x7f120255;

  public static int feature_submission_error_validation_title = 0x7f120256;

  public static int feature_submission_exit_delete = 0x7f120257;

  public static int feature_submission_exit_dismiss = 0x7f120258;

  public static int feature_submission_exit_message = 0x7f120259;

  public static int feature_submission_exit_save = 0x7f12025a;

  public static int feature_submission_exit_title = 0x7f12025b;

  /**
   * Barcode, image and video inputs each have their own skip string; image and video offer camera
   * and library, barcode only camera.
   */
  public static int feature_submission_input_barcode_camera = 0x7f12025c;

  public static int feature_submission_input_barcode_skip = 0x7f12025d;

  public static int feature_submission_input_cancel = 0x7f12025e;

  public static int feature_submission_input_close_story = 0x7f12025f;

  public static int feature_submission_input_confirm = 0x7f120260;

  public static int feature_submission_input_image_camera = 0x7f120261;

  public static int feature_submission_input_image_library = 0x7f120262;

  public static int feature_submission_input_image_skip = 0x7f120263;

  /**
   * The multiple-choice hints come in default, exact, max, min and min_max variants for a caller
   * to choose from; selected is a separate string.
   */
  public static int feature_submission_input_multiple_default = 0x7f120264;

  public static int feature_submission_input_multiple_exact = 0x7f120265;

  public static int feature_submission_input_multiple_max = 0x7f120266;

  public static int feature_submission_input_multiple_min = 0x7f120267;

  public static int feature_submission_input_multiple_min_max = 0x7f120268;

  public static int feature_submission_input_multiple_selected = 0x7f120269;

  public static int feature_submission_input_other_default = 0x7f12026a;

  public static int feature_submission_input_other_edit = 0x7f12026b;

  public static int feature_submission_input_other_label = 0x7f12026c;

  public static int feature_submission_input_result_answer = 0x7f12026d;

  public static int feature_submission_input_single_header = 0x7f12026e;

  public static int feature_submission_input_skip = 0x7f12026f;

  /**
   * skipped and skipped_change form a pair, separate from the generic input_skip action just
   * above.
   */
  public static int feature_submission_input_skipped = 0x7f120270;

  public static int feature_submission_input_skipped_change = 0x7f120271;

  public static int feature_submission_input_slider_header = 0x7f120272;

  public static int feature_submission_input_submit_story = 0x7f120273;

  public static int feature_submission_input_video_camera = 0x7f120274;

  public static int feature_submission_input_video_library = 0x7f120275;

  public static int feature_submission_input_video_skip = 0x7f120276;

  public static int feature_submission_input_web_confirm = 0x7f120277;

  public static int feature_submission_not_found_message = 0x7f120278;

  public static int feature_submission_not_found_title = 0x7f120279;
}
