/*
 * Declares two no-argument entry points, one for showing a help center and one for starting a new
 * request.
 */
package com.obletix.support;

public interface SupportHub {

    void showHelpCenter();

    void newRequest();
}
