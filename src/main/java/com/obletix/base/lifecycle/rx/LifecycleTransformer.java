package com.obletix.base.lifecycle.rx;

import io.reactivex.ObservableTransformer;

/**
 * Input and output types match, so it can go into compose without changing T.
 */
public interface LifecycleTransformer<T> extends ObservableTransformer<T, T> {}
