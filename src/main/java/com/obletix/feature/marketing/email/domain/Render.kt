/*
 * What the e-mail screen draws: a loading state, or the e-mail state.
 */
package com.obletix.feature.marketing.email.domain

import com.obletix.feature.marketing.email.domain.email.EmailState

sealed class Render {
    object Loading : Render()
    data class Result(val email: EmailState) : Render()
}
