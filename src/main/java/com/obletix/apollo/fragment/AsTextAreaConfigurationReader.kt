/*
 * Exposes ConfigurationFragment.AsTextAreaConfiguration's companion invoke as a singleton
 * function, usable wherever a (ResponseReader) -> result parser is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsTextAreaConfigurationReader : Function1<ResponseReader, ConfigurationFragment.AsTextAreaConfiguration> {
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsTextAreaConfiguration =
      ConfigurationFragment.AsTextAreaConfiguration.invoke(reader)
}
