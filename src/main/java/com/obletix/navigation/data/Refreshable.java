/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.obletix.navigation.data;

public interface Refreshable {

    void onRefresh();

}
