/*
 * Serializable language entry ordered by label alone, so entries with equal labels but different
 * ids compare as 0.
 */
package com.obletix.language

import kotlinx.serialization.Serializable

@Serializable
data class Language(
  val id: String,
  val label: String,
  val isSupported: Boolean = true
) : Comparable<Language> {
  override fun compareTo(other: Language): Int =
    label.compareTo(other.label)
  companion object {
    private val EMPTY = Language(
      id = "",
      label = ""
    )
  }
}
