/*
 * Extension functions that wrap a RecyclerView in observables of Int for its pre-scroll and
 * post-scroll events.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.getPreScrollEvents(): Observable<Int> {
    return RecyclerViewPreScrollObservable(this)
}

fun RecyclerView.getPostScrollEvents(): Observable<Int> {
    return RecyclerViewPostScrollObservable(this)
}
