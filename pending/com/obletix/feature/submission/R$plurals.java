/*
 * Plurals ids for word-count validation errors. getQuantityString takes an id and a count and
 * picks the grammatical form that matches the count.
 */
package com.obletix.feature.submission;

public abstract class R$plurals {
  public static int feature_submission_error_validation_max_words_message = 0x7f100002;

  public static int feature_submission_error_validation_min_max_words_message = 0x7f100003;

  public static int feature_submission_error_validation_min_words_message = 0x7f100004;
}
