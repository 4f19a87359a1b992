/*
 * Navigation contract with one call, which takes a numeric id.
 */
package com.obletix.navigation.feature;

public interface BarcodeNavigator {

    void getBarcode(long id);

}
