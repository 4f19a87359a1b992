/*
 * Generic task whose sync method takes a Kotlin Continuation and returns Object, so Kotlin callers
 * can use it as a suspend function yielding a SyncResult.
 */
package com.obletix.sync.work.task;

import com.obletix.sync.work.data.SyncResult;

import kotlin.coroutines.Continuation;

public interface Task<T> {

    Object sync(T data, Continuation<? super SyncResult> continuation);
}
