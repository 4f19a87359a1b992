// Part of the CytaTro SDK stand-in: a partner survey (its length in minutes, its reward in cents,
// its categories) as the partner server offers it.
package com.cytatro.sdk.model

class Survey(
    val id: String,
    val rank: Int,
    val time: Long,
    val value: Float,
    val isProfiler: Boolean,
    val conversion: Float,
    val position: Int,
    val searchId: String,
    val categories: List<Category>
)

class Category(val id: Int, val name: String)
