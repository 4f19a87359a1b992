/*
 * Holds only an in-progress flag, like the same-named field in Model.
 */
package com.obletix.app.update.domain

data class Render(
    val isInProgress: Boolean
)
