package com.obletix.feature.message.dialog;

/**
 * Message dialog icons; ids ascend with the names, with ic_bonus before ic_obletix.
 */
public abstract class R$drawable {
    public static int ic_bonus = 0x7f08010d;
    public static int ic_obletix = 0x7f080169;
}
