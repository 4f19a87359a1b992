/*
 * View contract where onCreate, given a scope and lifecycle owner, yields a Flow of E values and
 * render displays each M model.
 */
package com.obletix.architecture;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public interface FlowView<M, E> {
	Flow<E> onCreate(CoroutineScope scope, LifecycleOwner owner);

	void onDestroy();

	void render(M model);
}
