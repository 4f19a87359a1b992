/*
 * Carries a post id and the desired liked state as GraphQL input, always writing both and adding
 * clientMutationId only when it is defined.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

// Type: ToggleLikeInput
class ToggleLikeInput (
  val postId: Int,
  val isLiked: Boolean,
  val clientMutationId: Input<String> = Input.absent()
) : InputType {

  override fun marshaller() = InputFieldMarshaller {
    writer -> writer.writeInt("postId", postId)
    writer.writeBoolean("isLiked", isLiked)
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToggleLikeInput) return false
    if (postId != other.postId) return false
    if (isLiked != other.isLiked) return false
    if (clientMutationId != other.clientMutationId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = result * 31 + postId.hashCode()
    // The flag counts as 1 or 0; for postId 5 and isLiked true the value before the last field is
    // (5*31+1)*31 = 4836, and larger values wrap silently on Int overflow.
    result = result * 31 + (if (isLiked) 1 else 0)
    result = result * 31 + clientMutationId.hashCode()
    return result
  }

  override fun toString(): String {
    return "ToggleLikeInput(postId=${postId}, isLiked=${isLiked}, clientMutationId=${clientMutationId})"
  }
}
