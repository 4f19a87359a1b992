/*
 * Enumerates the states an API token can take, each holding the string returned by getState;
 * ABSENT holds an empty string.
 */
package com.obletix.api;

public enum ApiTokenState {

    ANONYMOUS("anonymous"),
    NOT_VERIFIED("not_verified"),
    VERIFIED("verified"),
    NORMAL_BEE("normal_bee"),
    SUPER_BEE("super_bee"),
    ABSENT("");

    private final String state;

    ApiTokenState(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }

}
