/*
 * Declares one init method that takes no arguments and returns nothing.
 */
package com.obletix.sync;

public interface SyncService {

    void init();
}
