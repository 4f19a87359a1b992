package com.obletix.api.apollo.feature

import com.apollographql.apollo.ApolloClient
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.feature.ProductApi

class ApolloProductApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : ProductApi
