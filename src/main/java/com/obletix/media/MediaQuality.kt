package com.obletix.media

/**
 * Enum class to identify quality of media data
 *
 * @param value The string value
 */
enum class MediaQuality(val value: String) {
  /**
   * Each value is the entry name in lowercase.
   */
  HIGH("high"),
  MID("mid"),
  LOW("low"),
  UNCHANGED("unchanged"),
}
