/*
 * View state telling the screen whether work is in progress.
 */
package com.obletix.feature.help.cytatro.domain

data class Render(val isInProgress: Boolean)
