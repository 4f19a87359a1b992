package com.obletix.cytatro

import kotlinx.serialization.Serializable

/**
 * A topic of a partner survey, by its name.
 */
@Serializable
data class CytaTroCategory(val name: String)
