/*
 * Wraps InstructionFragment.Prompt's companion invoke as a singleton parser function for
 * readObject calls.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PromptReader : Function1<ResponseReader, InstructionFragment.Prompt> {
  override fun invoke(reader: ResponseReader): InstructionFragment.Prompt =
      InstructionFragment.Prompt.invoke(reader)
}
