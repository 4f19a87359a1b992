/*
 * Turns a list's scroll state changes into an RxJava stream that emits each time the list starts
 * or keeps moving, never when it stops.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * The scroll state of a list each time it starts to move (dragged or settling).
 */
class RecyclerViewPreScrollObservable(private val view: RecyclerView) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Idle (0) is dropped, so only dragging (1) and settling (2) reach the observer.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) observer.onNext(newState)
            }
        }
        // Disposing removes this subscriber's own listener, so an unsubscribed stream stops
        // receiving callbacks.
        observer.onSubscribe(Disposables.fromAction { view.removeOnScrollListener(listener) })
        view.addOnScrollListener(listener)
    }
}
