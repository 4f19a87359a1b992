/*
 * Declares a single operation, clear, for a preferences store.
 */
package com.obletix.preferences;

public interface Preferences {

    void clear();

}
