/*
 * Opens the home screen on a given HomeTab; Navigator extends this.
 */
package com.obletix.navigation.feature;

import com.obletix.navigation.HomeTab;

public interface HomeNavigator {

    void home(HomeTab tab);

}
