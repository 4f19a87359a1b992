/*
 * Turns annotation query data into the names of its annotations, giving an empty list when
 * annotate is null.
 */
package com.obletix.apollo.api.annotation

import com.obletix.apollo.GetAnnotationsQuery
import com.obletix.api.retrofit.Converter

class GetAnnotationsConverter : Converter<GetAnnotationsQuery.Data, List<String>> {
    override fun convert(value: GetAnnotationsQuery.Data): List<String> {
        return value.annotate.orEmpty().map { annotation ->
            annotation.name
        }
    }
}
