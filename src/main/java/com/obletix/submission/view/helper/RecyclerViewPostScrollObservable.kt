/*
 * Turns a list's scroll callbacks into an RxJava stream of each scroll step's vertical distance in
 * pixels: positive scrolling down, negative up.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * The vertical distance of each scroll of a list, once it has moved.
 */
class RecyclerViewPostScrollObservable(private val view: RecyclerView) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = observer.onNext(dy)
        }
        // The disposable is handed over before the listener is added, so disposing removes the
        // listener; each subscriber gets its own.
        observer.onSubscribe(Disposables.fromAction { view.removeOnScrollListener(listener) })
        view.addOnScrollListener(listener)
    }
}
