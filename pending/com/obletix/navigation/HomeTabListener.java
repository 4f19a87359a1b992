package com.obletix.navigation;

/**
 * Home tab listener interface allowing external objects
 * to set the home tab from external sources
 *
 */
public interface HomeTabListener {

    /**
     * Set the current home tab
     *
     * @param tab {@link HomeTab} to set
     */
    void setTab(HomeTab tab);

}
