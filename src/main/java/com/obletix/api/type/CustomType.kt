package com.obletix.api.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  /**
   * The `ID` scalar type represents a unique identifier, often used to refetch an object or as key for a cache. The ID type appears in a JSON response as a String; however, it is not intended to be human-readable. When expected as an input type, any string (such as `"4"`) or integer (such as `4`) input value will be accepted as an ID.
   */
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },

  /**
   * Represents a valid ISO8601-formatted DateTime.
   */
  ISO8601DATETIME {
    // Returned names must match the schema scalar names exactly.
    override fun typeName(): String = "ISO8601DateTime"

    // Values become ThreeTenBP OffsetDateTime objects, which keep the UTC offset.
    override fun className(): String = "org.threeten.bp.OffsetDateTime"
  }
}
