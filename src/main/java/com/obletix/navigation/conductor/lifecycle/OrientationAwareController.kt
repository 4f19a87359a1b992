/*
 * Lets a controller declare a fixed screen orientation and optionally emit later orientation
 * changes.
 */
package com.obletix.navigation.conductor.lifecycle

import com.obletix.ui.ScreenOrientation
import io.reactivex.Observable

interface OrientationAwareController {
    val screenOrientation: ScreenOrientation

    fun onSetOrientation(): Observable<ScreenOrientation> = Observable.empty()
}
