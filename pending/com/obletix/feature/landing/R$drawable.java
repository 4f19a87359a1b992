/*
 * Holds two decorative drawable identifiers for the landing feature.
 */
package com.obletix.feature.landing;

public abstract class R$drawable {
    public static int deco_feature_landing = 0x7f0800a7;
    public static int deco_obletix_logo = 0x7f0800ad;
}
