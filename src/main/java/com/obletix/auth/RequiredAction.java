/*
 * Enumerates required-action kinds, each bound to a fixed string code that getAction returns; the
 * code is set once in the constructor and never changes afterwards.
 */
package com.obletix.auth;

public enum RequiredAction {
    APPLICATION_UPDATE("app_update"),
    APP_USAGE_PERMISSION("app_usage_permission"),
    GDPR("gdpr"),
    PARENTAL_CONSENT("parental_consent"),
    NONE("");

    private final String action;

    RequiredAction(String action) {
        this.action = action;
    }

    public final String getAction() {
        return this.action;
    }
}
