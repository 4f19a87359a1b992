package com.obletix.web.domain

import kotlinx.serialization.Serializable

/**
 * The page to show and whether it is still loading.
 */
@Serializable
data class Model(
    val url: String = "",
    val loading: Boolean = false
)
