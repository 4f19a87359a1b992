/*
 * Converts OffsetDateTime values to and from GraphQL string scalars, writing the text from
 * toString and reading it back with OffsetDateTime.parse.
 */
package com.obletix.api.apollo.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import org.threeten.bp.OffsetDateTime

class OffsetDateTimeAdapter : CustomTypeAdapter<OffsetDateTime> {

    override fun encode(value: OffsetDateTime): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())

    override fun decode(value: CustomTypeValue<*>): OffsetDateTime = OffsetDateTime.parse(value.value.toString())

}
