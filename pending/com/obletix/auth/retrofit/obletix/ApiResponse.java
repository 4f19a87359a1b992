/*
 * Read-only wrapper exposing a single typed payload through its getter.
 */
package com.obletix.auth.retrofit.obletix;

public final class ApiResponse<T> {
    private T data;

    public final T getData() {
        return this.data;
    }

}
