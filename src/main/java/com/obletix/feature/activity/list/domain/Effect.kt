/*
 * Closed set of singleton effect values; Navigate nests its own sealed subset, which holds only
 * PaymentHint.
 */
package com.obletix.feature.activity.list.domain

sealed class Effect {

    object Init: Effect()

    sealed class Navigate: Effect() {
        object PaymentHint: Navigate()
    }

    object GetDataChanges: Effect()

    object RefreshData: Effect()

    object DismissPaymentHint: Effect()
}
