/*
 * Exposes ConfigurationFragment.AsTextConfiguration's companion invoke as a singleton function,
 * usable wherever a (ResponseReader) -> result parser is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsTextConfigurationReader : Function1<ResponseReader, ConfigurationFragment.AsTextConfiguration> {
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsTextConfiguration =
      ConfigurationFragment.AsTextConfiguration.invoke(reader)
}
