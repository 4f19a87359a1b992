/*
 * Navigation contract with one call, which takes a product's Barcode.
 */
package com.obletix.navigation.feature;

import com.obletix.barcode.Barcode;

public interface ProductNavigator {

    void product(Barcode barcode);

}
