package com.obletix.auth;

/**
 * Auth steps available
 */
public enum AuthStep {
    /**
     * Landing
     */
    LANDING,
    /**
     * Phone number step,
     */
    PHONE_NUMBER,
    /**
     * Verification code step
     */
    VERIFICATION_CODE,
    /**
     * Age input step
     */
    AGE_INPUT,
    /**
     * Parental consent step
     */
    PARENTAL_CONSENT,
    /**
     * Marketing consent step
     */
    MARKETING_CONSENT
}
