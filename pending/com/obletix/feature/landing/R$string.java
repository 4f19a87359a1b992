/*
 * Holds string identifiers for the landing feature's title, message and action.
 */
package com.obletix.feature.landing;

public abstract class R$string {
    public static int feature_landing_action = 0x7f1201d3;
    public static int feature_landing_message = 0x7f1201d4;
    public static int feature_landing_title = 0x7f1201d5;
}
