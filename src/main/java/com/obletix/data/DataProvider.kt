/*
 * Provides values of type T as a list in one RxJava Single.
 */
package com.obletix.data

import io.reactivex.Single

interface DataProvider<T> {
    fun getValues(): Single<List<T>>
}
