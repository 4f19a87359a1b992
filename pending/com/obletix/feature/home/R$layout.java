/*
 * Holds the home screen's layout identifier, which is the value right after the feedback layout's.
 */
package com.obletix.feature.home;

public abstract class R$layout {
    public static int screen_home = 0x7f0d008e;
}
