/*
 * The achievements list's only side effect: subscribing to database changes.
 */
package com.obletix.feature.achievements.list.domain

sealed class Effect {
    object GetDataChanges : Effect()
}
