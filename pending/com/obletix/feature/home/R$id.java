/*
 * Holds view identifiers for the home screen: a navigation area and a content area with four
 * numbered slots. The values 0x7f0a02a2 to 0x7f0a02a8 carry straight on from the feedback ids.
 */
package com.obletix.feature.home;

public abstract class R$id {
    public static int screen_home = 0x7f0a02a2;
    public static int screen_home_content = 0x7f0a02a3;
    public static int screen_home_content1 = 0x7f0a02a4;
    public static int screen_home_content2 = 0x7f0a02a5;
    public static int screen_home_content3 = 0x7f0a02a6;
    public static int screen_home_content4 = 0x7f0a02a7;
    public static int screen_home_navigation = 0x7f0a02a8;
}
