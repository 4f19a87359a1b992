/*
 * Holds the feedback screen's layout identifier as a static int.
 */
package com.obletix.feature.feedback;

public abstract class R$layout {
    public static int screen_feedback = 0x7f0d008d;
}
