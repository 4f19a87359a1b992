/*
 * Reads one response list element as a ConfigurationFragment.Option1 by delegating to
 * AsSingleImageChoiceOptionReader.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A list model reader implementation for the [ConfigurationFragment.Option1]
 */
internal object AsSingleImageChoiceOptionListItemReader : (ResponseReader.ListItemReader) -> ConfigurationFragment.Option1 {
  /**
   * The element is opened as a nested object so the object reader can build it.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): ConfigurationFragment.Option1 = reader.readObject {
    AsSingleImageChoiceOptionReader(it)
  }
}
