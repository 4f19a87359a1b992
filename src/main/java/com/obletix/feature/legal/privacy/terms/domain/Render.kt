/*
 * Progress flag for drawing, read through isInProgress rather than the private property.
 */
package com.obletix.feature.legal.privacy.terms.domain

data class Render(
    private val inProgress: Boolean
) {
    fun isInProgress(): Boolean = inProgress
}
