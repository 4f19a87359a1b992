/*
 * Wraps PromptFragment's companion invoke as a singleton parser function for readFragment calls.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PromptFragmentReader : Function1<ResponseReader, PromptFragment> {
  override fun invoke(reader: ResponseReader): PromptFragment = PromptFragment.invoke(reader)
}
