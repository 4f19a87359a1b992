package com.obletix.apollo.type

import com.apollographql.apollo.api.ScalarType

/**
 * Each constant pairs a schema scalar name with the Kotlin class used for it in generated
 * operations.
 */
enum class CustomType : ScalarType {
  /** GraphQL type representing global ids. */
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },

  /** GraphQL type representing formatted offset date times. */
  ISO8601DATETIME {
    override fun typeName(): String = "ISO8601DateTime"

    override fun className(): String = "java.time.OffsetDateTime"
  },

  /**
   * GraphQL type representing formatted date times.
   */
  ISO8691DATETIME {
    // This is separate from ISO8601DateTime above. Its values are typed Any, not OffsetDateTime.
    override fun typeName(): String = "ISO8691DateTime"

    override fun className(): String = "kotlin.Any"
  };

  /**
   * Class name used to represent this scalar type in generated operations. Can be a Java or Kotlin type.
   */
  abstract override fun className(): String

  /**
   * GraphQL type name as specified in the schema
   */
  abstract override fun typeName(): String
}
