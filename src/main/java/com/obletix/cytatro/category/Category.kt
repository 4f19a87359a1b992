/*
 * Maps the partner SDK's Category to CytaTroCategory, keeping only the name.
 */
package com.obletix.cytatro.category

import com.cytatro.sdk.model.Category
import com.obletix.cytatro.CytaTroCategory

fun Category.toCytaTroCategory() = CytaTroCategory(name = name)
