/*
 * Serializable state; isInNavigation marks a pending navigation, false by default.
 */
package com.obletix.feature.help.cytatro.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(val isInNavigation: Boolean = false)
