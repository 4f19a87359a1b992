/*
 * Read-only holder pairing an int response code with a typed payload.
 */
package com.obletix.api.retrofit.obletix;

public final class ApiResponse<T> {
    private int code;
    private T data;

    public final T getData() {
        return this.data;
    }

    public final int getCode() {
        return this.code;
    }
}
