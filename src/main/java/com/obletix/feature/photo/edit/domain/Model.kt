/*
 * Photo edit state: the isInProgress click guard plus id, url and config. These keep their
 * defaults until PhotoEditInit fills them.
 */
package com.obletix.feature.photo.edit.domain

import com.obletix.navigation.MediaScreenConfig

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val id: Long = Long.MIN_VALUE,
    val url: String = "",
    val config: MediaScreenConfig = MediaScreenConfig.EMPTY
)
