/*
 * View contract over model M and event E: onCreate returns events, render receives models.
 */
package com.obletix.mobius;

import com.obletix.rxjava.SchedulerPool;

import io.reactivex.Observable;

public interface ScreenView<M, E> {

    Observable<E> onCreate(final SchedulerPool pool);

    void onDestroy();

    void render(M model);

}
