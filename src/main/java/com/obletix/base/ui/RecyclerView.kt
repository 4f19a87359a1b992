/*
 * Wraps a RecyclerView's scroll callbacks in an Observable of visible-range events, with the
 * listener attached on subscribe and removed on dispose.
 */
package com.obletix.base.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

/**
 * The visible positions of a list with a linear (or grid) layout after each scroll.
 */
fun RecyclerView.getOnScrollEvents(): Observable<OnScrollEvent> = Observable.create { emitter ->
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast throws ClassCastException for other layout managers; GridLayoutManager
            // passes because it extends LinearLayoutManager.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // The last flag is true only when dy is positive; a dy of 0 or less counts as not
            // down.
            emitter.onNext(
                OnScrollEvent(
                    manager.findFirstVisibleItemPosition(),
                    manager.findFirstCompletelyVisibleItemPosition(),
                    manager.findLastVisibleItemPosition(),
                    manager.findLastCompletelyVisibleItemPosition(),
                    dy > 0
                )
            )
        }
    }
    // This is set before the listener is added, so disposal always removes it.
    emitter.setDisposable(Disposables.fromAction { removeOnScrollListener(listener) })
    addOnScrollListener(listener)
}
