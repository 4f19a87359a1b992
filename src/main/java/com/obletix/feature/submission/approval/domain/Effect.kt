/*
 * Sole side effect of the approval flow: a submit request.
 */
package com.obletix.feature.submission.approval.domain

sealed class Effect {
    object Submit : Effect()
}
