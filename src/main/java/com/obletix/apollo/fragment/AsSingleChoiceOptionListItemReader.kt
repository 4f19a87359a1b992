/*
 * Reads one response list element as a ConfigurationFragment.Option by delegating to
 * AsSingleChoiceOptionReader.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A list model reader implementation for the [ConfigurationFragment.Option]
 */
internal object AsSingleChoiceOptionListItemReader : (ResponseReader.ListItemReader) -> ConfigurationFragment.Option {
  /**
   * readObject treats the element as a nested object and passes that object's reader on.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): ConfigurationFragment.Option = reader.readObject {
    AsSingleChoiceOptionReader(it)
  }
}
