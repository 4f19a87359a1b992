/*
 * Reads one response list element as a ConfigurationFragment.Option2 by delegating to
 * AsSliderOptionReader.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A list model reader implementation for the [ConfigurationFragment.Option2]
 */
internal object AsSliderOptionListItemReader : (ResponseReader.ListItemReader) -> ConfigurationFragment.Option2 {
  /**
   * readObject exposes the element as a nested object and forwards its reader onward.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): ConfigurationFragment.Option2 = reader.readObject {
    AsSliderOptionReader(it)
  }
}
